/*
 * Shows either the suggestion list or the empty view in the fragment's layout, depending on
 * whether each newly observed list is empty; non-empty lists also go to the controller for
 * rendering.
 */
package app.search.suggestion

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.search.Suggestion
import com.zensarel.hlg.ui.search.suggestion.SearchSuggestionController
import search.suggestion.SearchSuggestionFragment

class SuggestionListObserver<T>(
  private val fragment: SearchSuggestionFragment,
  private val controller: SearchSuggestionController
) : Observer<T> {
  override fun onChanged(data: T) {
    // The cast assumes the observed data is a suggestion list.
    val suggestions = data as List<Suggestion>
    // An empty result hides the list but leaves the controller's previous items in place.
    if (suggestions.isEmpty()) {
      fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).visibility = View.GONE
      fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyView).visibility = View.VISIBLE
    } else {
      controller.list = suggestions
      fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).visibility = View.VISIBLE
      fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyView).visibility = View.GONE
    }
  }
}
