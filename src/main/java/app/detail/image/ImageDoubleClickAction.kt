/*
 * Reports a double click by calling the controller's imageDoubleClicked with the stored index, for
 * example 2 for the third image, if the callback is set.
 */
package app.detail.image

import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class ImageDoubleClickAction(
    private val index: Int,
    private val feedMediaInfo: FeedMediaInfo,
    private val controller: ImageDetailController
) :Function0<Unit> {



    override fun invoke() {
        controller.imageDoubleClicked?.invoke(index)
    }
}
