/*
 * No-op callback for any place that needs a () -> Unit.
 */
package app.detail.ui

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
