/*
 * Maps each feed state to which of four views is shown: the network error view, the empty image,
 * the tag icon list and the recommend list. NORMAL shows the list and the icons, and EMPTY shows
 * only the empty image. ERROR shows the error view only when no result has ever loaded, and
 * otherwise shows a toast. Each branch calls requireView, so the observer must only fire while the
 * fragment's view exists.
 */
package app.tagsearch.recommend

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.search.TagSearchNavigatorItem
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.toast.ToastUtils

class FeedStateObserver(private val fragment: TagSearchRecommendFragment) : Observer<FeedListState> {
    override fun  onChanged(t: FeedListState?) {
        when (t) {
            // Hides both placeholders and shows the content views, so a later success clears an
            // earlier error or empty screen.
            FeedListState.NORMAL -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = GONE
                fragment.requireView().findViewById<TagSearchNavigatorItem>(R.id.tagIconList).visibility = VISIBLE
                fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.recommendLayout).visibility =
                    VISIBLE
            }
            FeedListState.ERROR -> {
                // A null result means nothing has been shown yet, so the whole screen switches to
                // the error view.
                if (fragment.viewModel.result.value == null) {
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        VISIBLE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = GONE
                    fragment.requireView().findViewById<TagSearchNavigatorItem>(R.id.tagIconList).visibility = GONE
                    fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.recommendLayout).visibility = GONE
                } else {
                    // Data is already shown, so only a toast is displayed
                    ToastUtils.show(Toast.makeText(fragment.requireActivity(), R.string.core_load_more_error, Toast.LENGTH_SHORT))
                }
            }
            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = VISIBLE
                fragment.requireView().findViewById<TagSearchNavigatorItem>(R.id.tagIconList).visibility = GONE
                fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.recommendLayout).visibility = GONE
            }
            else -> {}
        }
    }
}
