/*
 * Sets the refresh layout's spinner to the observed value. T is unchecked, so any value that is
 * not a Boolean makes the cast throw.
 */
package app.feed.list

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class RefreshingObserver<T>(private val fragment: FeedListFragment) : Observer<T> {
    override fun onChanged(it: T) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = it as Boolean
    }
}
