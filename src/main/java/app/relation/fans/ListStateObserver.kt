package app.relation.fans

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

/** Swaps the loading skeleton for the list, or for the retry view when the request failed. */
class ListStateObserver(private val fragment: FansFollowsFragment) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState) {
        val view = fragment.view ?: return
        // The first NORMAL comes before any answer: the skeleton stays.
        if (state == FeedListState.NORMAL && fragment.viewModel.fans.value == null) return
        view.findViewById<View>(R.id.loadingView).visibility = View.GONE
        view.findViewById<View>(R.id.loadingAnimView).visibility = View.GONE
        view.findViewById<View>(R.id.fansFollowsRecycleView).visibility =
            if (state == FeedListState.ERROR) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.errorContainer).visibility =
            if (state == FeedListState.ERROR) View.VISIBLE else View.GONE
    }
}
