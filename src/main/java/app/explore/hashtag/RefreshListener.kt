package app.explore.hashtag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R

class RefreshListener(private val fragment: HashtagFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * If a load is already running, this clears the spinner the swipe started and does not start a
     * second load.
     */
    override fun onRefresh() {
        if (fragment.viewModel.isLoading) {
            fragment.requireView()
                .findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        } else {
            fragment.viewModel.loadPage(1)
        }
    }
}
