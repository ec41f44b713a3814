package app.tagsearch.brand

import app.api.TagSearchApi
import app.tagsearch.result.brand.TagSearchResultBrandFragment

// Searches tags for the current query and location; the request map is not used.
fun TagSearchResultBrandFragment.searchResultCoroutine(): suspend (HashMap<*, *>) -> Any? = {
    TagSearchApi.getApi().searchTag(
        this.commonViewModel.searchContent.value ?: "",
        this.viewModel.pageKey,
        "20",
        4,
        this.commonViewModel.latitude.value ?: "",
        this.commonViewModel.longitude.value ?: ""
    )
}
