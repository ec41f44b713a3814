/*
 * Turns each feed state into the visibility of the error view, the empty view and the list. NORMAL
 * shows only the list and EMPTY only the empty view. ERROR shows only the error view, but just
 * when no result has been loaded yet. An error after data exists leaves the views as they are and
 * shows a short toast if an activity is attached.
 */
package app.tagsearch.all

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.utils.ToastUtils

class FeedStateObserver(private val fragment: TagSearchResultAllFragment) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        // A null state, or any state other than these three, changes nothing.
        state?.let {
            when (it) {
                FeedListState.NORMAL -> {
                    // requireView() throws IllegalStateException when the fragment has no view, so
                    // these branches depend on running while the view exists.
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).visibility = View.VISIBLE
                }
                FeedListState.EMPTY -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).visibility = View.GONE
                }
                FeedListState.ERROR -> {
                    // A non-null allResult keeps the current list on screen instead of swapping it
                    // for the error view.
                    if (fragment.viewModel.allResult.value == null) {
                        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.VISIBLE
                        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).visibility = View.GONE
                        fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                    } else {
                        fragment.activity?.let { activity ->
                            ToastUtils.show(Toast.makeText(activity, 2131820964, Toast.LENGTH_SHORT))
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
