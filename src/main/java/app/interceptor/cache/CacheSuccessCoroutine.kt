/*
 * Wraps a callback for a non-null retrofit Response as a suspend function and passes each response
 * straight through.
 */
package app.interceptor.cache

import retrofit2.Response as E

class CacheSuccessCoroutine<T>(private val callback: (E<T>) -> Unit) : suspend (E<T>) -> Unit {
    override suspend operator fun invoke(response: E<T>) {
        callback.invoke(response)
    }

}
