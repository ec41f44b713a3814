/*
 * Handles a quick comment string. When DetailHelper's limit check allows it, the handler plays the
 * animation and sends the text as a comment; otherwise it clears the draft and may show a result
 * toast.
 */
package app.detail.image

import app.base.event.EventBus
import app.media.store.state.AppState
import app.detail.ui.DetailHelper
import app.detail.fragment.ImageDetailFragment

class LikeClickHandler(val fragment: ImageDetailFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        val detailHelper = DetailHelper()
        val canSend = detailHelper.checkCommentLimit(System.currentTimeMillis(), fragment.commonViewModel)
        if (canSend) {
            detailHelper.playAnimation(it, fragment.commonViewModel)
            fragment.sendComment(it, "")
        } else {
            fragment.commonViewModel.draftComment.value = null
            // Passes the item's count modulo 3, e.g. 7 gives 1. When no count exists for the item,
            // no toast is shown.
            val ran = (EventBus.instance.state as AppState).commentLimit.counts[fragment.feed?.itemId]?.rem(3)
            ran?.let {
                val context = fragment.context
                if (context != null) {
                    detailHelper.showResultToast(ran, context, fragment.commonViewModel)
                }
            }
        }
    }
}
