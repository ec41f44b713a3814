/*
 * Provides a shared do-nothing callback for any parameter typed () -> Unit.
 */
package app.feed.list

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
