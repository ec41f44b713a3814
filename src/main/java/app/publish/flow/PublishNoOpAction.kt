/*
 * A shared stateless action that does nothing, for places needing a callback.
 */
package app.publish.flow

object PublishNoOpAction : () -> Unit {
    override fun invoke() {

    }
}
