/*
 * Mirrors a Boolean refreshing flag onto the swipe-refresh spinner; a null or non-Boolean value
 * fails the cast.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class HashTagRefreshingObserver<T>(
    private val hashTagFragment: DiscoveryHashTagFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        (hashTagFragment.`_$_findCachedViewById`(ViewIds.refreshLayout) as SwipeRefreshLayout)
            .isRefreshing = t as Boolean
    }
}
