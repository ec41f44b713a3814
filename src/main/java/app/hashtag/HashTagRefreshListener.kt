/*
 * Swipe-to-refresh reloads the hashtag list for the current user with request mode 1, as
 * RefreshClickHandler does.
 */
package app.hashtag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class HashTagRefreshListener(private val activity: HashTagListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.requestHashTagList(1, activity.currentUserId)
    }
}
