package app.tagsearch.result

import app.api.TagSearchApi
import app.tagsearch.user.TagSearchResultUserFragment

// Requests the search results for the current search content and location; the map argument is not used.
internal suspend fun TagSearchResultUserFragment.`fetchTagUsers`(params: HashMap<*, *>) = run {
    val api = TagSearchApi.getApi()
    // Null search content, latitude or longitude is sent as an empty string, not rejected.
    val tag = commonViewModel.searchContent.value ?: ""
    val tagId = viewModel.keyword
    val latitude = commonViewModel.latitude.value ?: ""
    val longitude = commonViewModel.longitude.value ?: ""
    api.searchTag(tag, tagId, "20", 2, latitude, longitude)
}
