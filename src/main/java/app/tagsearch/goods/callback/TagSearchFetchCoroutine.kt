package app.tagsearch.goods.callback

import app.api.TagSearchApi
import com.zensarel.hlg.ui.tagsearch.goods.TagSearchResultGoodsFragment

/**
 * 按搜索内容、分页与经纬度请求标签搜索结果
 */
class TagSearchFetchCoroutine(private val fragment: TagSearchResultGoodsFragment) {
    /**
     * Null search text, latitude or longitude are sent as empty strings; the page comes from the
     * view model.
     */
    suspend fun fetch(params: HashMap<String, String>) =
        TagSearchApi.factory.create().searchTag(
            fragment.sharedViewModel.searchContent.value ?: "",
            fragment.viewModel.nextPage, "20", 5,
            fragment.sharedViewModel.latitude.value ?: "",
            fragment.sharedViewModel.longitude.value ?: ""
        )
}
