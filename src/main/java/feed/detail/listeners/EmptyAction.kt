/*
 * A no-op function object for any place that needs a () -> Unit callback.
 */
package feed.detail.listeners

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
