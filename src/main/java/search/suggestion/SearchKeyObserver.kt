/*
 * Requests fresh suggestions from the fragment's view model whenever the observed search key
 * changes.
 */
package search.suggestion

import androidx.lifecycle.Observer

class SearchKeyObserver(private val fragment: SearchSuggestionFragment) : Observer<String> {
    override fun onChanged(key: String) {
        fragment.suggestionViewModel.requestSuggestion(key)
    }
}
