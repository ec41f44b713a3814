/*
 * Handles a pull-to-refresh on the hashtag list by requesting page 1 from the view model, unless a
 * request is already in flight.
 */
package app.discovery.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class SwipeRefreshHandler(
    private val hashTagFragment: DiscoveryHashTagFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // A request is already running: only hide the spinner.
        if (hashTagFragment.viewModel.requesting) {
            (hashTagFragment.`_$_findCachedViewById`(ViewIds.refreshLayout) as SwipeRefreshLayout)
                .isRefreshing = false
        } else {
            // The spinner is left showing here; this class does not turn it off after starting a
            // new request.
            hashTagFragment.viewModel.requestData(1)
        }
    }
}
