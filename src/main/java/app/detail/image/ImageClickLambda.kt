/*
 * Reports the stored index to controller.imageClicked, read at call time; nothing happens while
 * that callback is null.
 */
package app.detail.image

import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class ImageClickLambda(private val index: Int, private val feedMediaInfo: FeedMediaInfo, private val controller:ImageDetailController): Function0<Unit> {
    override fun invoke() {
        controller.imageClicked?.invoke(index)
    }
}
