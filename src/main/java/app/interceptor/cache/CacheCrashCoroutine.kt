package app.interceptor.cache

class CacheCrashCoroutine(private val callback: (Throwable) -> Unit) {
    /**
     * Passes the Throwable through; an exception thrown by callback reaches the caller.
     */
    suspend operator fun invoke(e: Throwable) {
        callback.invoke(e)
    }

}
