/*
 * Forwards the clicked emoji string to the controller's emojiClicked callback when one is set.
 */
package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController

class EmojiClickAction(private val controller: ImageDetailController) :
    Function1<String, Unit> {

    override fun invoke(it: String) {
        controller.emojiClicked?.invoke(it)
    }
}
