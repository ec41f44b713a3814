/*
 * Holds a process-wide map from string keys to Long timestamps.
 */
package app.debug.tools

// 调试日志工具
object DebugLog {
    /**
     * Shown to Java as a static field of DebugLog.
     */
    @JvmField
    val timestamps = HashMap<String, Long>()

    fun logEvent(obj: String) {
    }

    fun logError(obj: String) {
    }

    fun logWarning(obj: String) {
    }
}
