/*
 * Maps each FeedListState of the hashtag list onto which of three views is shown: the error
 * container, the recycler list or the empty image. NORMAL shows the list, EMPTY shows the empty
 * image, and ERROR shows the error view only when no hashtags are loaded yet. Each branch sets all
 * three visibilities, so no view keeps the look of an earlier state.
 */
package app.hashtag

import android.view.View
import androidx.lifecycle.Observer
import android.widget.Toast
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.hashtag.HashTagListActivity
import app.feed.list.FeedListState

class ErrorStateObserver(private val activity: HashTagListActivity) : Observer<FeedListState> {
    override fun onChanged(value: FeedListState?) {
        // A null state and any state not named below leave the views as they are.
        value?.let {
            when (it) {
                FeedListState.NORMAL -> {
                    activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        View.GONE
                    activity.findViewById<EpoxyRecyclerView>(R.id.groupRecycleView).visibility =
                        View.VISIBLE
                    activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                }

                FeedListState.EMPTY -> {
                    activity.findViewById<EpoxyRecyclerView>(R.id.groupRecycleView).visibility =
                        View.GONE
                    activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        View.GONE
                    activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                }

                // An error after items are already on screen keeps the list visible and only shows
                // a short toast, so a failed load does not hide loaded data.
                FeedListState.ERROR -> {
                    val currentList = activity.viewModel.hashTagList.value
                    if (currentList.isNullOrEmpty()) {
                        activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                            View.VISIBLE
                        activity.findViewById<EpoxyRecyclerView>(R.id.groupRecycleView).visibility =
                            View.GONE
                        activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    } else {
                        Toast.makeText(activity, R.string.hlg_network_error, Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {}
            }
        }
    }
}
