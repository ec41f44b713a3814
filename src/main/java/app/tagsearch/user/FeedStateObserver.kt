/*
 * Switches the user-tag result screen between its list, network-error and empty views whenever the
 * view model's list state changes. Each view is looked up again in the fragment's current view
 * hierarchy on every change. An EMPTY state while tags are still held shows a short toast instead,
 * so the visible list stays in place.
 */
package app.tagsearch.user

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.feed.list.FeedListState
import com.zensarel.hlg.utils.ToastUtils

class FeedStateObserver(val fragment: TagSearchResultUserFragment): Observer<FeedListState> {

    override fun onChanged(it: FeedListState?) {
        // A null value or any other state falls through to the empty else branch and leaves every
        // view's visibility as it was.
        when (it) {
            FeedListState.NORMAL -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
            }
            // ERROR hides the list as well, so the error view with its retry action, set up by the
            // fragment, is the only content shown.
            FeedListState.ERROR -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
            }
            FeedListState.EMPTY -> {
                // The blank empty page appears only when no tags are held at all. A non-empty list
                // is therefore never hidden by an EMPTY state.
                if (fragment.viewModel.tags.value.isNullOrEmpty()) {
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                } else {
                    // The toast is skipped when the fragment is no longer attached to an activity.
                    fragment.activity?.let { activity ->
                        ToastUtils.show(
                            Toast.makeText(
                                activity,
                                2131820964,
                                Toast.LENGTH_SHORT
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }
    }
}
