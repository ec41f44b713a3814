/*
 * Sets the shared spinner from all three result view models and ignores the received value. A null
 * counts as refreshing, because only an explicit false from every model clears it.
 */
package e.F.a.g.search

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds

class RefreshingObserver(@JvmField val fragment: SearchResultFragment) : Observer<Boolean> {

    override fun onChanged(bool: Boolean?) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing =
            fragment.analyticsViewModel.refreshing.value != false
                    || fragment.feedViewModel.refreshing.value != false
                    || fragment.hashtagViewModel.refreshing.value != false
    }
}
