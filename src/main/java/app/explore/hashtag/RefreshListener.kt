/*
 * Handles a pull to refresh. If the view model is already loading, it clears the spinner at once
 * and starts no second request; otherwise it requests page 1.
 */
package app.explore.hashtag

import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R

class RefreshListener(private val fragment: DiscoveryHashTagFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (fragment.viewModel.loading.value == true) {
            fragment.requireView()
                .findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        } else {
            fragment.viewModel.requestData(1)
        }
    }
}
