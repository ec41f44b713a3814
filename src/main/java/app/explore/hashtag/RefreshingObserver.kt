package app.explore.hashtag

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R

/**
 * Mirrors the view model's flag onto the spinner, so loads started outside a swipe also show it.
 */
class RefreshingObserver(private val fragment: HashtagFragment) : Observer<Boolean> {
    override fun onChanged(refreshing: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
            refreshing
    }
}
