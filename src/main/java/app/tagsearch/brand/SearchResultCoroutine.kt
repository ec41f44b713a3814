package app.tagsearch.brand

import app.api.TagSearchApi
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandFragment

// Searches tags for the current query and location; the request map is not used.
fun TagSearchResultBrandFragment.searchResultCoroutine(): suspend (HashMap<*, *>) -> Any? = {
    TagSearchApi.getApi().searchTag(
        this.sharedViewModel.searchContent.value ?: "",
        this.viewModel.cursor,
        "20",
        4,
        this.sharedViewModel.latitude.value ?: "",
        this.sharedViewModel.longitude.value ?: ""
    )
}
