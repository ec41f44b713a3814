/*
 * Switches which views are visible according to the list state. NORMAL shows the list, ERROR shows
 * the network error view and EMPTY shows the empty image, and each state hides the other two. Only
 * the first NORMAL also ends the skeleton. It is recognised by the loading view still being
 * visible; once that view is hidden and the refresh layout revealed, later NORMAL states skip the
 * step.
 */
package app.explore.hashtag

import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class StateObserver(private val fragment: DiscoveryHashTagFragment) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        when (state) {
            FeedListState.NORMAL -> {
                // Checking the loading view's visibility makes the skeleton teardown run once,
                // because nothing here makes the loading view visible again.
                if (fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility == VISIBLE) {
                    fragment.requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView)
                        .playCancelAnimation(false)
                    fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility =
                        GONE
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility =
                        VISIBLE
                }
                fragment.requireView()
                    .findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = GONE
                fragment.requireView()
                    .findViewById<EpoxyRecyclerView>(R.id.discoveryList).visibility = VISIBLE
            }

            // ERROR and EMPTY leave the loading view and refresh layout untouched. If the first
            // load fails, the skeleton stays visible until a later NORMAL state arrives, for
            // example after a successful retry.
            FeedListState.ERROR -> {
                fragment.requireView()
                    .findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = VISIBLE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = GONE
                fragment.requireView()
                    .findViewById<EpoxyRecyclerView>(R.id.discoveryList).visibility = GONE
            }

            FeedListState.EMPTY -> {
                fragment.requireView()
                    .findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                    VISIBLE
                fragment.requireView()
                    .findViewById<EpoxyRecyclerView>(R.id.discoveryList).visibility = GONE
            }

            else -> {}
        }
    }
}
