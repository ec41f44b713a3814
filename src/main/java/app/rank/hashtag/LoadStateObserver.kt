/*
 * Switches the activity's network-error and empty views to match the view model's list state.
 */
package app.rank.hashtag

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class LoadStateObserver(private val activity: HashTagRankingActivity) : Observer<FeedListState?> {
    override fun onChanged(state: FeedListState?) {
        // A null state matches no branch and leaves both views as they are.
        when (state) {
            FeedListState.ERROR -> {
                // With nothing on screen the error view replaces the empty image; when items are
                // already listed a toast is shown instead and both views are left alone.
                if (activity.viewModel.rankingList.value.isNullOrEmpty()) {
                    activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                    activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                } else {
                    Toast.makeText(activity, R.string.hlg_network_error, Toast.LENGTH_SHORT).show()
                }
            }
            FeedListState.EMPTY -> {
                // EMPTY hides the error view and shows the empty image.
                activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
            }
            FeedListState.NORMAL -> {
                // NORMAL hides both the error view and the empty image.
                activity.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                activity.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
            }
            else -> {}
        }
    }
}
