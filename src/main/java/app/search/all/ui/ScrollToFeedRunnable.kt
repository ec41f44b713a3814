/*
 * Runs once the list posts it and smooth-scrolls to the feed whose item id matches, collapsing the
 * search bar first when that feed is not at the top.
 */
package app.search.all.ui

import app.search.result.all.layoutTypeLiveData
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.R

class ScrollToFeedRunnable(
    private val observer: ScrollToFeedObserver,
    private val feedId: String?
) : Runnable {
    override fun run() {
        val fragment = observer.fragment
        // Does nothing unless the all-results route is current.
        if (fragment.searchViewModel.route.value != "/app/search/result/all") return

        val feeds = fragment.feedViewModel.feeds.value ?: return
        val index = feeds.indexOfFirst { it.itemId == feedId }

        // An unmatched id gives index -1, so no collapse and a scroll to position 0; index 0
        // scrolls to position 1 without collapsing.
        if (index > 0) {
            fragment.requireView().findViewById<AppBarLayout>(R.id.searchContainer)
                .setExpanded(false, true)
        }

        val ft = fragment.feedViewModel.layoutTypeLiveData.value
        if (ft == null || ft != 1) {
            fragment.view?.findViewById<EpoxyRecyclerView>(R.id.mainList)
                ?.smoothScrollToPosition(index + 1)
        } else {
            fragment.view?.findViewById<EpoxyRecyclerView>(R.id.mainList)
                ?.smoothScrollToPosition(index + 1)
        }
    }
}
