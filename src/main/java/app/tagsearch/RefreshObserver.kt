/*
 * Mirrors the shared results model's requesting flag onto the refresh spinner. The spinner shows
 * while requesting is true and hides when it turns false.
 */
package app.tagsearch

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds

class RefreshObserver(private val fragment: TagSearchResultFragment) : Observer<Boolean> {
    override fun onChanged(requesting: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = requesting
    }
}
