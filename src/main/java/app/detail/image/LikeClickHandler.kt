package app.detail.image

import app.base.event.EventBus
import app.detail.ui.DetailHelper
import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

class LikeClickHandler(val fragment: ImageDetailFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        val detailHelper = DetailHelper()
        val canSend = detailHelper.checkCommentLimit(System.currentTimeMillis(), fragment.detailModel)
        if (canSend) {
            detailHelper.playAnimation(it, fragment.detailModel)
            fragment.sendComment(it, "")
        } else {
            // The limit check failed, so the pending like is cleared instead of sent.
            fragment.detailModel.pendingLike.value = null
            // The remainder of the item's index by 3 selects the toast; with no index it is null
            // and no toast shows.
            val ran = EventBus.state.commentLimit.counts[fragment.feed?.itemId]?.rem(3)
            ran?.let {
                val context = fragment.context
                if (context != null) {
                    detailHelper.showResultToast(ran, context, fragment.detailModel)
                }
            }
        }
    }
}
