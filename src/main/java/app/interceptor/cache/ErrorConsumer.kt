package app.interceptor.cache

/**
 * A no-op (Throwable) -> Unit that drops every error passed to it.
 */
object ErrorConsumer: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
