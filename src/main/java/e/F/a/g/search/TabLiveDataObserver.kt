/*
 * Reacts to a new current tab path. It finds the tab with that path, selects it in the tab bar by
 * tab id, and logs a NO_RESULT_CLIENT event with tab name, query and session id when the list
 * behind that tab is empty. The "all" tab is reported only when the user, hashtag and work lists
 * are all empty.
 */
package e.F.a.g.search

import android.os.Bundle
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class TabLiveDataObserver(@JvmField val fragment: SearchResultFragment) : Observer<String> {

    override fun onChanged(str: String?) {
        // Linear search for the first tab whose path equals str. For example, tabs all, user,
        // work, hashtag and a work path give index 2; no match sets index to -1.
        val it = fragment.viewModel.tabs.iterator()
        var index = 0
        while (true) {
            if (!it.hasNext()) {
                index = -1
                break
            } else if (it.next().path == str) {
                break
            } else {
                index++
            }
        }
        val tab = fragment.viewModel.tabs[index]
        // The tab is selected by its tab id, not by its position.
        fragment.requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).selectTab(tab.tabId)
        // A null listState is not equal to EMPTY, so nothing is logged until the user list has
        // reported a state.
        if (str == "/app/search/result/user"
            && fragment.feedViewModel.listState.value == FeedListState.EMPTY) {
            EventTracker.trackEvent("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                putString("tab_name", "user")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            })
        }
        if (str == "/app/search/result/hashtag"
            && fragment.hashtagViewModel.state.value == FeedListState.EMPTY) {
            EventTracker.trackEvent("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                putString("tab_name", "hashtag")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            })
        }
        // The user and hashtag checks use one FeedListState type and the feed check uses the one
        // from app.feed.list, so the two enums cannot be mixed.
        if (str == "/app/search/result/all"
            && fragment.feedViewModel.listState.value == FeedListState.EMPTY
            && fragment.hashtagViewModel.state.value == FeedListState.EMPTY
            && fragment.analyticsViewModel.feedState.value == app.feed.list.FeedListState.EMPTY) {
            EventTracker.trackEvent("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                putString("tab_name", "all")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            })
        }
        // The work tab reads the same feedState that the all-tab check uses.
        if (str == "/app/search/result/work"
            && fragment.analyticsViewModel.feedState.value == app.feed.list.FeedListState.EMPTY) {
            EventTracker.trackEvent("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                putString("tab_name", "work")
                putString("query", fragment.sessionViewModel.queryLiveData.value)
                putString("search_session_id", fragment.viewModel.searchSessionId)
            })
        }
    }
}
