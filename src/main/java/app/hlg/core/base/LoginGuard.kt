package app.hlg.core.base

/**
 * Keeps the time the main screen was opened; login prompts compare against it.
 */
object LoginGuard {
    var lastTime = 0L
        private set

    fun recordTime(time: Long) {
        lastTime = time
    }

    private var attached: java.lang.ref.WeakReference<android.content.Context>? = null

    /** A feed page that shows login prompts is on screen. */
    fun attach(context: android.content.Context) {
        attached = java.lang.ref.WeakReference(context)
    }

    fun isAttached() = attached?.get() != null

    /** The page left; [reason] tells why (1: it stopped). */
    fun detach(reason: Int) {
        attached = null
    }
}
