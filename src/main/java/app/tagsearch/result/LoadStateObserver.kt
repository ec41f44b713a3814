/*
 * Switches the result screen between the list, the network error view and the empty view as the
 * list state changes. Each handled state sets all three views so exactly one is visible, except an
 * empty result arriving while tags are already loaded, where the views stay as they are and a
 * toast is shown instead. A null state or any other state value leaves the views unchanged.
 */
package app.tagsearch.result

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.user.TagSearchResultUserFragment
import app.feed.list.FeedListState

class LoadStateObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<FeedListState> {
    override fun onChanged(loadState: FeedListState?) {
        loadState?.let { state ->
            when (state) {
                FeedListState.NORMAL -> {
                    // requireView throws when the fragment has no view, so this observer must only
                    // receive values while the view exists.
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                }
                FeedListState.ERROR -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                }
                FeedListState.EMPTY -> {
                    // When tags already holds items, the loaded list stays visible instead of
                    // being replaced by the empty view.
                    if (fragment.viewModel.tags.value.isNullOrEmpty()) {
                        fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                        fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                        fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                    } else {
                        fragment.activity?.run {
                            Toast.makeText(this, 2131820923, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
