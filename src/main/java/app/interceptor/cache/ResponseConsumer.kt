package app.interceptor.cache

import retrofit2.Response as E

/**
 * A no-op callback that accepts any non-null retrofit Response and does nothing with it.
 */
object ResponseConsumer: (E<*>) -> Unit {
    override fun invoke(it: E<*>) {
    }
}
