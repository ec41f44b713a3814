package app.reporting.util

object Logger {
    /**
     * Every message is dropped, so logging has no visible effect.
     */
    fun log(message: String) {
        // 不输出日志
    }


}
