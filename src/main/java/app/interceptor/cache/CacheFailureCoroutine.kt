/*
 * Wraps a callback that takes a nullable retrofit Response as a suspend function, forwarding the
 * response unchanged, including null.
 */
package app.interceptor.cache

import retrofit2.Response as E

class CacheFailureCoroutine<T>(private val callback: (E<T>?) -> Unit) : suspend (E<T>?) -> Unit {
    override suspend operator fun invoke(response: E<T>?) {
        callback.invoke(response)
    }

}
