/*
 * A shared () -> Unit callback whose invocation does nothing.
 */
package app.detail.comment

object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
