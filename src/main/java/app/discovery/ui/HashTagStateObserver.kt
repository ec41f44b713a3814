/*
 * Turns a list-state value into view visibility: for each known state exactly one of the error
 * view, the empty view and the list is shown, and the other two are hidden.
 */
package app.discovery.ui

import android.view.View
import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class HashTagStateObserver<T>(
    private val hashTagFragment: DiscoveryHashTagFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        // The value is cast to a nullable FeedListState, so null and any other state reach the
        // else branch and leave visibility as it was; a value of another type throws.
        when(it as FeedListState?) {
            // Empty result: only the empty view is shown.
            FeedListState.EMPTY -> {
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView)
                    .visibility = View.GONE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView)
                    .visibility = View.VISIBLE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                    .visibility = View.GONE
            }
            // Failure: only the error view is shown.
            FeedListState.ERROR -> {
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView)
                    .visibility = View.VISIBLE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView)
                    .visibility = View.GONE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                    .visibility = View.GONE
            }
            // Data present: the list is shown and both placeholders are hidden; every branch sets
            // all three views, so the result never depends on the previous state.
            FeedListState.NORMAL -> {
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.errorContainer) as NetWorkErrorView)
                    .visibility = View.GONE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.emptyImage) as EmptyView)
                    .visibility = View.GONE
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                    .visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
