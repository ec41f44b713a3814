/*
 * On each feed list state change, passes the new state to the fragment's updateLoadState and then
 * calls updateErrorState, in that order.
 */
package app.search.all.ui

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.search.result.all.SearchResultAllFragment

class SearchStateObserver(
    private val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) : Observer<FeedListState> {

    override fun onChanged(state: FeedListState) {
        fragment.updateLoadState(state)
        fragment.updateErrorState()
    }
}
