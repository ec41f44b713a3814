/*
 * Switches the brand results screen between the list, the empty placeholder and the network-error
 * view according to the view model's list state. Normal, empty and most error states show one of
 * the three views and hide the other two. Any other value, including null, leaves the views
 * unchanged.
 */
package app.tagsearch.brand

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class ViewStateObserver(private val fragment: TagSearchResultBrandFragment) : Observer<FeedListState?> {
    override fun onChanged(o: FeedListState?) {
        // Each branch looks the views up again through requireView, which throws if the fragment
        // has no view at that moment, so this observer must only fire while the view exists.
        when (o) {
            FeedListState.NORMAL -> {
                fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.VISIBLE
                fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
            }
            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.GONE
                fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
            }
            FeedListState.ERROR -> {
                // The full-screen error view replaces the list only when no stickers are loaded.
                // If earlier items are present, for example when loading a later page fails, they
                // stay visible and a toast reports the failure instead, or nothing is shown when
                // the fragment has no activity.
                if (fragment.viewModel.stickers.value.isNullOrEmpty()) {
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.VISIBLE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                } else fragment.activity?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
            }
            else -> {}
        }
    }
}
