/*
 * Mirrors the refreshing flag onto the SwipeRefreshLayout spinner, so the indicator shows exactly
 * while the view model reports a refresh.
 */
package app.hashtag

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class RefreshingObserver(private val activity: HashTagListActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = value
    }
}
