/*
 * Wraps a callback taking a nullable retrofit Response as a suspend function and forwards whatever
 * it receives.
 */
package app.interceptor.cache

import retrofit2.Response as E

class CacheFinallyCoroutine<T>(private val callback: (E<T>?) -> Unit) : suspend (E<T>?) -> Unit {
    override suspend operator fun invoke(e: E<T>?) {
        callback.invoke(e)
    }

}
