package app.main.core.util

/** Times of the open-API token, kept in epoch seconds. */
object ApiTimeHelper {
    /** Seconds gone by since [epochSeconds]. */
    fun elapsed(epochSeconds: Long): Long = System.currentTimeMillis() / 1000 - epochSeconds
}
