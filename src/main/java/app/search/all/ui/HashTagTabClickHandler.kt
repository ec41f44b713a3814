package app.search.all.ui

import com.zensarel.hlg.ui.search.all.SearchResultAllFragment

/**
 * Switches the search result route to the hashtag page.
 */
class HashTagTabClickHandler(
    private val fragment: SearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        // The route is switched before searching, and the "more" source is set only after the
        // search call.
        fragment.searchViewModel.route().value = "/app/search/result/hashtag"
        fragment.searchViewModel.search(fragment.searchViewModel.keyword())
        fragment.searchViewModel.setSource("more")
    }
}
