package app.interceptor.cache

import retrofit2.Response as E

/**
 * A no-op callback that accepts a nullable retrofit Response and ignores it.
 */
object ResponseDiscard: (E<*>?) -> Unit {
    override fun invoke(p1: E<*>?) {
    }
}
