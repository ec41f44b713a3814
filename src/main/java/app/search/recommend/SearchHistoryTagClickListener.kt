/*
 * Turns a tap on a history tag into a new search. It starts a fresh session id and logs a
 * search-request event marked as a history query. It then logs a history-click event and sets the
 * shared view model's input and search queries to the tapped entry. Returning true marks the tap
 * as handled.
 */
package app.search.recommend

import android.os.Bundle
import android.view.View
import com.zensarel.hlg.model.search.SearchHistory
import com.zensarel.hlg.ui.components.search.FlowLayout
import com.zensarel.hlg.ui.components.search.TagFlowLayout
import app.event.EventTracker
import java.util.UUID

class SearchHistoryTagClickListener(
    private val owner: SearchHistoryObserver,
    private val history: SearchHistory
) : TagFlowLayout.OnTagClickListener {
    /**
     * position indexes history.histories.reversed() from the same snapshot the adapter was built from,
     * so a tag maps to its own entry.
     */
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        // The id is replaced before the events are built, so the request event carries the new
        // session id rather than the previous one.
        owner.fragment.viewModel.sessionId.value = UUID.randomUUID().toString()

        EventTracker.trackClick("SEARCH_REQUEST", "2129482", Bundle().apply {
            putString("query", history.histories.reversed()[position])
            putString("search_area", "history_query")
            putString("search_session_id", owner.fragment.viewModel.sessionId.value)
        })

        val extParams = Bundle().apply { putString("query_name", history.histories.reversed()[position]) }
        EventTracker.trackClick("CLICK_SEARCH_HISTORY", "2550085", extParams)
        owner.fragment.viewModel.inputQuery.value = history.histories.reversed()[position]
        owner.fragment.viewModel.searchQuery.value = history.histories.reversed()[position]
        return true
    }

}
