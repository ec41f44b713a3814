/*
 * Observer that toggles the empty view, the list and the network-error view so that exactly one of
 * them is visible for the NORMAL, ERROR and EMPTY list states. A null state or any other state
 * value leaves visibility as it was. Every branch looks the views up again through requireView, so
 * it may only run while the fragment's view exists, which observing with the view lifecycle owner
 * ensures.
 */
package e.F.a.g.l.g.recommend.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class FeedStateObserver(
    val fragment: LocationAddRecommendFragment,
) : Observer<FeedListState> {
    override fun onChanged(
        it: FeedListState?,
    ) {
        it?.run {
            // Any other state falls into the empty else branch, which keeps the visibility set by
            // the previous state.
            when (it) {
                FeedListState.NORMAL -> {
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                }

                FeedListState.ERROR -> {
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                }

                FeedListState.EMPTY -> {
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }
}
