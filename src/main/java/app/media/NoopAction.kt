/*
 * Takes no arguments and does nothing, serving as a no-op action.
 */
package app.media

object NoopAction: Function0<Unit> {
    override fun invoke() {
    }
}
