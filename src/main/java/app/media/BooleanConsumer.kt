/*
 * Accepts a Boolean and ignores it, serving as a no-op callback.
 */
package app.media

object BooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
