/*
 * Forwards a comment-button tap to the item's onComment, if it is set at that time.
 */
package app.detail.image

class ClickCallbackInvoker(private val item: BottomBarItem) : (() -> Unit) {
    override fun invoke() {
        item.onComment?.invoke()
    }
}
