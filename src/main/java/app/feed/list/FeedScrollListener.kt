/*
 * Watches the feed list's scrolling and calls the fragment's refreshIfLoading when the list comes
 * to rest at its top.
 */
package app.feed.list

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class FeedScrollListener(private val fragment: FeedListFragment,private val controller: FeedListController) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // canScrollVertically(-1) is false only when the list can move no further up; requiring
        // IDLE waits until a fling has settled.
        if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE ) {
            fragment.refreshIfLoading()
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
