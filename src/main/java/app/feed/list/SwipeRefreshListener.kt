/*
 * Reloads the fragment's list each time the user pulls the swipe-refresh layout.
 */
package app.feed.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class SwipeRefreshListener(private val fragment: FeedListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.reload()
    }
}
