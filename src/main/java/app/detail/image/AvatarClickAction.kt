/*
 * Forwards an avatar click to the controller's onAvatarClicked callback, and does nothing while
 * that callback is null.
 */
package app.detail.image

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class AvatarClickAction(
    preDiffUser: Boolean,
    nextDiffUser: Boolean,
    comment: Comment,
    private val controller: ImageDetailController
):Function0<Unit> {

    override fun invoke() {
        controller.onAvatarClicked?.invoke()
    }
}
