package app.interceptor.cache

import retrofit2.Response as E

class CacheFailureCoroutine(private val callback: (E<*>) -> Unit) {
    /**
     * Same shape as CacheSuccessCoroutine; only the wrapped callback differs.
     */
    suspend operator fun invoke(response: E<*>) {
        callback.invoke(response)
    }

}
