/*
 * Turns each feed list state into the visibility of four views in the fragment: the network error
 * view, the empty view, the tag icon list and the recommendation list. NORMAL shows both lists and
 * hides the other two views. EMPTY shows only the empty view. ERROR shows only the error view when
 * no result has been stored; if a result exists, the screen stays as it is and a short toast
 * appears.
 */
package app.tagsearch.recommend

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.search.TagSearchNavigatorItem

class LoadStateObserver(
    private val fragment: TagSearchRecommendFragment
) : Observer<FeedListState> {

    override fun onChanged(o: FeedListState?) {
        // A null state does nothing, and so does any state other than the three handled below.
        o?.let { state ->
            when (state) {
                FeedListState.NORMAL -> {
                    // requireView throws IllegalStateException when the fragment has no view, so
                    // this observer must only receive updates while the view exists.
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                    fragment.requireView().findViewById<TagSearchNavigatorItem>(ViewIds.tagIconList).visibility = View.VISIBLE
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendLayout).visibility = View.VISIBLE
                }
                FeedListState.ERROR -> {
                    // When a result is already stored, it stays on screen, and the error view
                    // replaces the lists only when nothing has loaded yet.
                    if (fragment.viewModel.result.value == null) {
                        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.VISIBLE
                        fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                        fragment.requireView().findViewById<TagSearchNavigatorItem>(ViewIds.tagIconList).visibility = View.GONE
                        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendLayout).visibility = View.GONE
                    } else {
                        // 2131820923: message string resource id
                        Toast.makeText(fragment.requireActivity(), 2131820923, Toast.LENGTH_SHORT).show()
                    }
                }
                FeedListState.EMPTY -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
                    fragment.requireView().findViewById<TagSearchNavigatorItem>(ViewIds.tagIconList).visibility = View.GONE
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendLayout).visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }
}
