/*
 * Handles a submitted comment. If the comment limit check passes, it plays the send animation and
 * posts the comment; otherwise it clears the draft and may show a limit toast.
 */
package app.detail.video

import app.base.event.EventBus
import app.media.store.state.AppState
import app.detail.ui.DetailHelper
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 处理输入的评论文本 */
class VideoDetailTapHandler(private val fragment: VideoDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        val helper: DetailHelper = DetailHelper()
        // The check uses the current time, so the result depends on when the tap happens.
        if (!helper.checkCommentLimit(System.currentTimeMillis(), fragment.commonViewModel)) {
            // The draft is dropped on rejection, so the blocked text is not kept.
            fragment.commonViewModel.draftComment.value = null
            // 按当前 feed 的计数取提示类型
            val appState = EventBus.get().state as AppState
            // The cast throws if the bus state is not AppState. No count entry for this feed, or
            // no context, means no toast.
            val textInfo = appState.commentLimit.counts?.get(fragment.feed?.itemId)
            // The remainder picks the toast type; for example, a count of 7 gives flag 1.
            textInfo?.rem(3)?.let { flag ->
                fragment.context?.let { context ->
                    helper.showResultToast(flag, context, fragment.commonViewModel)
                }
            }
        } else {
            helper.playAnimation(it, fragment.commonViewModel)
            // The comment is sent with an empty second argument.
            fragment.sendComment(it, "")
        }
    }
}
