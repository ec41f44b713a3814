/*
 * A shared () -> Unit for callbacks that need no action.
 */
package feed.detail.listeners

object NoOpAction: Function0<Unit> {
    override fun invoke() {
        // 空操作
    }
}
