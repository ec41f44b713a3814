/*
 * Forwards an input click to the controller's onInputClicked callback when it is non-null.
 */
package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController

class InputClickAction(private val controller: ImageDetailController) : Function0<Unit> {

    override fun invoke() {
        controller.onInputClicked?.invoke()
    }
}
