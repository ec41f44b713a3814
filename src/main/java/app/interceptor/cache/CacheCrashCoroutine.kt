/*
 * Adapts a plain (Throwable) -> Unit callback into a suspending function that only forwards the
 * error to it.
 */
package app.interceptor.cache

class CacheCrashCoroutine(private val callback: (Throwable) -> Unit) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) {
        callback.invoke(e)
    }

}
