/*
 * Forwards each observed query string to the fragment's suggestion view model as a suggestion
 * request.
 */
package app.search.suggestion

import androidx.lifecycle.Observer
import search.suggestion.SearchSuggestionFragment

class SuggestionQueryObserver<T>(
  private val fragment: SearchSuggestionFragment
) : Observer<T> {
  override fun onChanged(key: T) {
    key as String
    fragment.suggestionViewModel.requestSuggestion(key)
  }
}
