package app.interceptor.cache

import p.E

class CacheFailureCoroutine(private val callback: (E) -> Unit) {
    /**
     * Same shape as CacheSuccessCoroutine; only the wrapped callback differs.
     */
    suspend operator fun invoke(response: E) {
        callback.invoke(response)
    }

}
