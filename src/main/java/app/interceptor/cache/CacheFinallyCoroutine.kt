package app.interceptor.cache

import retrofit2.Response as E

class CacheFinallyCoroutine(private val callback: (E<*>?) -> Unit) {
    /**
     * The value may be null and is handed to callback as is.
     */
    suspend operator fun invoke(e: E<*>?) {
        callback.invoke(e)
    }

}
