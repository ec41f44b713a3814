package app.interceptor.cache

import retrofit2.Response as E

class CacheSuccessCoroutine(private val callback: (E<*>) -> Unit) {
    /**
     * Forwards the response unchanged to callback, in the caller's coroutine.
     */
    suspend operator fun invoke(response: E<*>) {
        callback.invoke(response)
    }

}
