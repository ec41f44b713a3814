/*
 * A zero-argument function that does nothing, usable wherever a () -> Unit callback is required.
 */
package app.publish.listeners

class NoOpAction : () -> Unit {
    override fun invoke() {}
}
