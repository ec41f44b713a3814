package e.F.a.f.p.feed

import app.api.SearchResultApi
import com.zensarel.hlg.ui.search.feed.SearchResultWorkFragment

class ViewCreatedSearchCoroutine(val fragment: SearchResultWorkFragment) {

    suspend operator fun invoke(params: HashMap<*, *>): Any? {
        // A missing search value becomes an empty query instead of failing.
        val query = fragment.commonViewModel.searchContent.value as String? ?: ""
        val cursor = fragment.feedListViewModel.cursor
        // Asks for 20 works, continuing from the view model's cursor.
        return SearchResultApi.getInstance().searchWorks(query, cursor, "20")
    }
}
