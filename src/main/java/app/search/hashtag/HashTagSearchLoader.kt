/*
 * Searches hashtags with the current search text (empty if unset), the fragment view model's
 * cursor, and a page size of 20.
 */
package app.search.hashtag

import app.api.SearchResultApi
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagSearchLoader(private val fragment: SearchResultHashTagFragment) {
    suspend operator fun invoke(map: HashMap<String, String>) =
        SearchResultApi.provider.getApi().searchHashTags(fragment.searchActivityViewModel.currentSearchText.value ?: "", fragment.viewModel.cursor, "20")
}
