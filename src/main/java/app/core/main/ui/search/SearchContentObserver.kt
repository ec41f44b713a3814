/*
 * Observer of the submitted query. It ensures a search session id exists and shares it with the
 * tab model. It syncs the text box, moves the query to the end of the history, and switches to the
 * result route.
 */
package app.core.main.ui.search

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.base.SearchHistoryStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.search.SearchHistory
import com.zensarel.hlg.ui.search.SearchActivity
import java.util.UUID

/** A query searched: it goes into the box and the history, and the results are shown. */
class SearchContentObserver(private val activity: SearchActivity) : Observer<String> {
    override fun onChanged(query: String) {
        if (query.isBlank()) return
        val model = activity.searchViewModel
        if (model.sessionId.value == null) model.sessionId.value = UUID.randomUUID().toString()
        activity.tabViewModel.searchSessionId = model.sessionId.value!!
        model.hasMoreLiveData.value = true
        val edit = activity.findViewById<AppCompatEditText>(ViewIds.searchEditText)
        // The box is written only when its text differs. This leaves the cursor alone and keeps
        // the text watcher from firing for the same text.
        if (edit.text?.toString() != query) {
            edit.setText(query)
            edit.setSelection(query.length)
        }
        val old = SearchHistoryStore.history.value?.histories.orEmpty()
        // Removing the query first keeps one entry per query, with the latest last. For example,
        // [a, b] searched for a becomes [b, a].
        SearchHistoryStore.history.value = SearchHistory(old.filter { it != query } + query)
        model.feedTypeLiveData.value = "/app/search/result"
    }
}
