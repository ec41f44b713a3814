package app.interceptor.cache

import p.E

/**
 * No-op callback; passing it means the response is simply ignored.
 */
object ResponseConsumer: (E) -> Unit {
    override fun invoke(it: E) {
    }
}
