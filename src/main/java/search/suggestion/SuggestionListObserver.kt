/*
 * Reacts to each suggestion list. An empty list hides the RecyclerView. A non-empty one goes to
 * the controller, shows the view and logs a SUG_LIST exposure with the current search key.
 */
package search.suggestion

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.model.search.Suggestion
import com.zensarel.hlg.ui.search.suggestion.SearchSuggestionController
import app.client.core.R
import app.event.EventTracker

class SuggestionListObserver(
    private val fragment: SearchSuggestionFragment,
    private val controller: SearchSuggestionController
) : Observer<List<Suggestion>> {
    override fun onChanged(ls:List<Suggestion>) {
        if (ls.isEmpty()) {
            // The controller keeps its previous list here; only the view is hidden, and no
            // exposure is logged.
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).isGone = true
        } else {
            controller.list = ls
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).isVisible =
                true
            val extra = Bundle()
            extra.putString("query_name", fragment.searchViewModel.searchKey.value)
            EventTracker.trackExposure("SUG_LIST", "2550087", extra)
        }
    }
}
