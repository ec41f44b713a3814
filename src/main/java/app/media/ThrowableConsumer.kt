/*
 * Accepts a Throwable and ignores it, serving as a no-op error callback.
 */
package app.media

object ThrowableConsumer: Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
