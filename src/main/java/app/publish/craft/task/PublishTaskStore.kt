package app.publish.craft.task

/**
 * State of the publish tasks, kept per craft and session while the app runs: which task was cancelled by the user.
 * The publish service checks the cancel flag between its steps.
 */
object PublishTaskStore {
    private val cancelled = mutableSetOf<String>()

    private fun key(craftId: Long, sessionId: String) = "$craftId:$sessionId"

    @Synchronized
    fun isCancelled(craftId: Long, sessionId: String): Boolean = key(craftId, sessionId) in cancelled

    @Synchronized
    fun setCancelled(craftId: Long, sessionId: String, cancel: Boolean) {
        if (cancel) cancelled.add(key(craftId, sessionId)) else cancelled.remove(key(craftId, sessionId))
    }
}
