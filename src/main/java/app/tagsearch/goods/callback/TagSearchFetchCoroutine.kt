/*
 * Calls the tag search API with the shared search text, the ViewModel's paging cursor and the
 * stored coordinates; null text or coordinates are sent as empty strings.
 */
package app.tagsearch.goods.callback

import app.api.TagSearchApi
import app.tagsearch.goods.TagSearchResultGoodsFragment

/**
 * 按搜索内容、分页与经纬度请求标签搜索结果
 */
class TagSearchFetchCoroutine(private val fragment: TagSearchResultGoodsFragment) {
    suspend fun fetch(params: HashMap<String, String>) =
        TagSearchApi.getApi().searchTag(
            fragment.commonViewModel.searchContent.value ?: "",
            fragment.viewModel.cursor, "20", 5,
            fragment.commonViewModel.latitude.value ?: "",
            fragment.commonViewModel.longitude.value ?: ""
        )
}
