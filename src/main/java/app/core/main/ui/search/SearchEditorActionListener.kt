/*
 * Editor action listener for the search box. It trims the text and shows a toast when the text is
 * empty. Otherwise it starts a new session id, logs the search click and posts the query to the
 * view model.
 */
package app.core.main.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.search.SearchActivity
import java.util.UUID

/** The keyboard's search key searches the text in the box; an empty box only says so. */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // A key press sends both down and up events. Only the up event goes on, and the down event
        // is still consumed by returning true.
        if (event != null && event.action != KeyEvent.ACTION_UP) return true
        val query = v.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            Toast.makeText(activity, R.string.search_value_empty, Toast.LENGTH_SHORT).show()
            return true
        }
        // The new session id is set before tracking, so the logged event carries it.
        activity.searchViewModel.sessionId.value = UUID.randomUUID().toString()
        EventTracker.trackClick("SEARCH_REQUEST", "2129482", Bundle().apply {
            putString("query", query)
            putString("search_area", "input")
            putString("search_session_id", activity.searchViewModel.sessionId.value)
        })
        activity.searchViewModel.searchContentLiveData.value = query
        return true
    }
}
