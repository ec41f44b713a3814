/*
 * Keeps the swipe refresh spinner in step with the loading flags of the analytics, feed and
 * hashtag view models.
 */
package app.search.result

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import e.F.a.g.search.SearchResultFragment

class RefreshingObserver(private val fragment: SearchResultFragment) :
    Observer<Boolean> {
    /**
     * The emitted value is ignored and all three flags are read again, so false, null, false still
     * shows the spinner.
     */
    override fun onChanged(it: Boolean) {
        val refreshLayout =
            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        // Refreshing while any of the result lists is not known to be idle
        refreshLayout.isRefreshing =
            fragment.analyticsViewModel.dropDownLoading.value != false || fragment.feedViewModel.refreshing.value != false || fragment.hashtagViewModel.refreshing.value != false
    }
}
