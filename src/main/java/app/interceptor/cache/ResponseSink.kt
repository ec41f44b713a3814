package app.interceptor.cache

import retrofit2.Response as E

/**
 * A no-op callback for a nullable retrofit Response; every value passed in is ignored.
 */
object ResponseSink: (E<*>?) -> Unit {
    override fun invoke(p1: E<*>?) {
    }
}
