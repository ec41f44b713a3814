/*
 * Acts only when the chat list stops scrolling. At the bottom it tells the chat activity to clear
 * its comments. Near the top it asks the comment view model for more, while more remain.
 */
package app.hashtag

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.components.detail.SnappingLinearLayoutManager
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatScrollListener(
    private val layoutManager: SnappingLinearLayoutManager,
    private val chatActivity: HashTagChatActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // canScrollVertically(1) is false once the list cannot move further down.
            if (!recyclerView.canScrollVertically(1)) {
                chatActivity.clearComments()
            } else {
                // The list can still scroll but shows its last row, which also counts as the
                // bottom.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1)
                    chatActivity.clearComments()

                // Paging runs from the top. A first visible index below 5, such as 3, loads more,
                // but only if hasMore is exactly true. A null value counts as false.
                if (layoutManager.findFirstVisibleItemPosition() < 5) {
                    if (chatActivity.commentViewModel.hasMore.value == true)
                        chatActivity.commentViewModel.loadMore()
                }
            }

        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
