/*
 * Requests more comments when scrolling stops near the top of the list, as long as the comment
 * view model reports more to load.
 */
package app.hashtag.chat

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.components.detail.SnappingLinearLayoutManager
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class LoadMoreScrollListener(
    private val layoutManager: SnappingLinearLayoutManager,
    private val activity: HashTagChatActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checked only on settling to idle, not during each scroll; e.g. first visible position 3
        // passes, 5 does not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE&&layoutManager.findFirstVisibleItemPosition()<5) {
            if(activity.commentViewModel.hasMore.value==true){
                activity.commentViewModel.loadMore()
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
