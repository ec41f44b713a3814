/*
 * Switches the hashtag result screen between its list, empty and network-error views as the feed
 * state changes. Each branch looks the views up by id on the fragment's view, so the view must
 * exist, since requireView throws otherwise. The empty state also logs a no-result event with the
 * tab name, query and search session. The error state shows a toast instead when results are
 * already on screen. Null and other states change nothing.
 */
package app.search.hashtag

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.feed.list.FeedListState
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagStateObserver(val fragment: SearchResultHashTagFragment) : Observer<FeedListState> {

    override fun onChanged(feedListState: FeedListState?) {
        if (feedListState != null) {
            when (feedListState) {
                FeedListState.NORMAL -> {
                    val netWorkErrorView = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                    // 8 is View.GONE and 0 is View.VISIBLE; the same values are used in every
                    // branch.
                    netWorkErrorView.visibility = 8
                    val recycleViewAtViewPager2 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                    recycleViewAtViewPager2.visibility = 0
                    val emptyView = fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)
                    emptyView.visibility = 8
                }
                FeedListState.EMPTY -> {
                    val recycleViewAtViewPager2 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                    recycleViewAtViewPager2.visibility = 8
                    val netWorkErrorView = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                    netWorkErrorView.visibility = 8
                    val emptyView = fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)
                    emptyView.visibility = 0
                    // The event is logged only when the result route is the hashtag tab, so an
                    // empty result in a tab that is not shown records nothing.
                    if (fragment.resultViewModel.currentPathLiveData.value == "/app/search/result/hashtag") {
                        val bundle = Bundle()
                        bundle.putString("tab_name", "hashtag")
                        // If no search text has been set the query is stored as null.
                        bundle.putString("query", fragment.searchActivityViewModel.currentSearchText.value)
                        bundle.putString("search_session_id", fragment.resultViewModel.searchSessionId)
                        EventTracker.trackClick("NO_RESULT_CLIENT", "2129574", bundle)
                    }
                }
                FeedListState.ERROR -> {
                    val value: Collection<HashTagDetail>? = fragment.viewModel.hashTags.value
                    // A full-screen error appears only when nothing is loaded; with items already
                    // listed they stay visible and a short toast reports the failure.
                    if (value == null || value.isEmpty()) {
                        val netWorkErrorView = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                        netWorkErrorView.visibility = 0
                        val recycleViewAtViewPager2 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                        recycleViewAtViewPager2.visibility = 8
                        val emptyView = fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)
                        emptyView.visibility = 8
                    } else {
                        val activity = fragment.activity
                        if (activity != null) {
                            Toast.makeText(activity, 2131820923, 0).show()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
