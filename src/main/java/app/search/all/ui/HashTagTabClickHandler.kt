/*
 * Routes to the hashtag results page, carrying the current query over as the keyword.
 */
package app.search.all.ui

import app.search.result.all.SearchResultAllFragment

/**
 * Switches the search result route to the hashtag page.
 */
class HashTagTabClickHandler(
    private val fragment: SearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.searchViewModel.route.value = "/app/search/result/hashtag"
        // Must run before the next line, which overwrites searchContent with "more".
        fragment.searchViewModel.searchKeyword = fragment.searchViewModel.searchContent
        fragment.searchViewModel.searchContent = "more"
    }
}
