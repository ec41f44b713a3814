/*
 * Opens the soft-input dialog only when the comment total is exactly zero; a null total does
 * nothing.
 */
package app.hashtag

import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatEmptyCheckAction(val activity: HashTagChatActivity) : () -> Unit {

    override fun invoke() {
        if (activity.commentViewModel.totalCount.value == 0) {
            activity.showSoftInDialog()
        }
    }
}
