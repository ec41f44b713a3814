/*
 * Mirrors the view model's refreshing flag onto the activity's swipe layout, so its spinner
 * follows the refresh request's loading state.
 */
package app.rank.hashtag

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class RefreshingObserver(private val activity: HashTagRankingActivity) : Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = data
    }
}
