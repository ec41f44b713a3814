/*
 * Picking a suggestion first sets a fresh random session id, then sets the query name to the
 * suggestion's text.
 */
package app.search.suggestion

import com.zensarel.hlg.model.search.Suggestion
import search.suggestion.SearchSuggestionFragment
import java.util.UUID

class SuggestionSelectListener(
  private val fragment: SearchSuggestionFragment
) : (Suggestion) -> Unit {
  override fun invoke(data: Suggestion) {
    fragment.searchViewModel.searchSessionId.value = UUID.randomUUID().toString()
    fragment.searchViewModel.queryName.value = data.text
  }
}
