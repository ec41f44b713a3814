/*
 * Passes each show flag to controller.onButtonsVisibilityChanged; while that callback is null
 * nothing happens.
 */
package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController

class ButtonsVisibilityLambda(private val controller: ImageDetailController):Function1<Boolean,Unit> {
    override fun invoke(isShow: Boolean) {
        controller.onButtonsVisibilityChanged?.invoke(isShow)
    }
}
