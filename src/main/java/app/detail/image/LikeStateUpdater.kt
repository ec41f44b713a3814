/*
 * Reacts to a like on the current feed. When the bottom view is visible it is marked liked for the
 * feed's itemId; otherwise triggerLike is set and the list controller is asked to rebuild its
 * models. Nothing happens when the detail model has no feed.
 */
package app.detail.image

import androidx.core.view.isVisible
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment
import app.flutter.channel.ViewIds as AppIds

class LikeStateUpdater(
    private val fragment: ImageDetailFragment
) : (Int) -> Unit {
    override fun invoke(layer: Int) {
        fragment.detailModel.feed?.apply {
            val bottomView = fragment.requireView().findViewById<DetailBottomView>(AppIds.bottomView)
            if (bottomView.isVisible) {
                bottomView.setLiked(itemId)
            } else {
                fragment.imageListController.triggerLike = true
                fragment.imageListController.requestModelBuild()
            }
        }
    }
}
