package app.explore.hashtag

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.list.FeedListState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.discovery.LongVideoFeedFragment

/** The long-video page's first load ended (list, empty or error): the skeleton gives way to the list. */
class LoadStateObserver(private val fragment: LongVideoFeedFragment) : Observer<FeedListState?> {
    override fun onChanged(state: FeedListState?) {
        if (state == null || fragment.view == null) return
        fragment.requireView().findViewById<LinearLayout>(R.id.loadingViewFeed).visibility = View.GONE
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
    }
}
