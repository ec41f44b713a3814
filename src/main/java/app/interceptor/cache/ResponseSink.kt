package app.interceptor.cache

import p.E

/**
 * No-op for nullable results; null is accepted and nothing happens.
 */
object ResponseSink: (E?) -> Unit {
    override fun invoke(p1: E?) {
    }
}
