/*
 * Reacts to a newly selected result path by moving the top tab bar to that tab. If the list behind
 * that tab is then empty, it records a no-result click carrying the tab name, current query and
 * search session id. The paths checked below are distinct, so at most one event fires per change.
 * Emptiness is read from the fragment's view models at that moment, not after later loads.
 */
package app.search.result

import android.os.Bundle
import androidx.lifecycle.Observer
import app.event.EventTracker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import e.F.a.g.search.SearchResultFragment
import app.flutter.channel.ViewIds

class NoResultObserver(private val fragment: SearchResultFragment) :
    Observer<String> {
    override fun onChanged(it: String) {
        // The emitted path must be one of the tab paths, because a miss gives -1 and the list
        // lookup then throws.
        val index = fragment.viewModel.tabs.indexOfFirst { tab -> tab.path == it }
        val tab = fragment.viewModel.tabs[index]
        val topNav =
            fragment.requireView()
                .findViewById<TopNavigation>(ViewIds.searchResultTabLayout)
        // The tab is selected before any tracking and whatever the list states are.
        topNav.selectTab(tab.tabId)
        // The user tab is judged by feedViewModel's list state, and a null state is not EMPTY, so
        // nothing is tracked then.
        if (it == "/app/search/result/user" && fragment.feedViewModel.listState.value == FeedListState.EMPTY) {
            val extra = Bundle().apply {
                putString("tab_name", "user")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            }
            // Every tab sends the same event name and id, and only tab_name tells them apart.
            EventTracker.trackClick(
                "NO_RESULT_CLIENT",
                "2129574", extra
            )
        }
        if (it == "/app/search/result/hashtag" && fragment.hashtagViewModel.state.value == FeedListState.EMPTY) {
            val extra = Bundle().apply {
                putString("tab_name", "hashtag")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            }
            EventTracker.trackClick(
                "NO_RESULT_CLIENT",
                "2129574", extra
            )
        }
        // The all tab counts as empty only when all three lists are EMPTY. The third check
        // compares against FeedListState from app.feed.list, a different type from the first two.
        if (it == "/app/search/result/all" && fragment.feedViewModel.listState.value == FeedListState.EMPTY && fragment.hashtagViewModel.state.value == FeedListState.EMPTY
            && fragment.analyticsViewModel.feedState.value == app.feed.list.FeedListState.EMPTY
        ) {
            val extra = Bundle().apply {
                putString("tab_name", "all")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            }
            EventTracker.trackClick(
                "NO_RESULT_CLIENT",
                "2129574", extra
            )
        }
        if (it == "/app/search/result/work" && fragment.analyticsViewModel.feedState.value == app.feed.list.FeedListState.EMPTY) {
            val extra = Bundle().apply {
                putString("tab_name", "work")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            }
            EventTracker.trackClick(
                "NO_RESULT_CLIENT",
                "2129574", extra
            )
        }
    }
}
