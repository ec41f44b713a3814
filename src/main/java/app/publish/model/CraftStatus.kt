package app.publish.model

/**
 * State of a publish craft: started, or finished with success.
 */
enum class CraftStatus {
    START,
    SUCCESS,
    ERROR,
    NORMAL
}
