package app.ui.appstate

/**
 * Whether the app process is in the foreground, as reported by the process lifecycle observer.
 */
object AppStateMonitor {
    @Volatile
    var isForeground = false
        private set

    fun onEnterBackground() {
        isForeground = false
    }

    fun onEnterForeground() {
        isForeground = true
    }
}
