/*
 * Passes the stored link's url to controller.linkClicked at call time; a null callback makes the
 * call do nothing.
 */
package app.detail.image

import com.zensarel.hlg.model.media.LinkInfo
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class LinkClickLambda(private val linkInfo: LinkInfo,private val controller:ImageDetailController): Function0<Unit> {
    override fun invoke() {
        controller.linkClicked?.invoke(linkInfo.url)
    }
}
