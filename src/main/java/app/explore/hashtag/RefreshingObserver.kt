/*
 * Mirrors the view model's refreshing flag onto the SwipeRefreshLayout spinner, looking the layout
 * up from the fragment's view on every change.
 */
package app.explore.hashtag

import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R

class RefreshingObserver(private val fragment: DiscoveryHashTagFragment) : Observer<Boolean> {
    override fun onChanged(refreshing: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
            refreshing
    }
}
