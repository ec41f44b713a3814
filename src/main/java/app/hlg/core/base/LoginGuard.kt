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
}
