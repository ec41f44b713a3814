/*
 * Runs the content search for the fragment's current query and cursor, returning the raw API
 * result.
 */
package e.F.a.f.p.feed

import app.api.SearchResultApi
import app.feed.list.scroll.SearchResultWorkFragment

class ViewCreatedSearchCoroutine(val fragment: SearchResultWorkFragment) {

    suspend operator fun invoke(params: HashMap<*, *>): Any? {
        // A missing search text becomes an empty query rather than null.
        val query = fragment.searchActivityViewModel.currentSearchText.value ?: ""
        // The cursor is read at call time, so the request follows the view model's latest paging
        // position.
        val cursor = fragment.viewModel.cursor
        return SearchResultApi.provider.getApi().searchContent(query, cursor, "20")
    }
}
