package tagsearch.fragment

import app.api.TagSearchApi
import app.tagsearch.hashtag.TagSearchHashTagFragment

/**
 * 按当前搜索内容、页码和经纬度请求标签搜索结果
 */
suspend fun TagSearchLoadCoroutine(
    fragment: TagSearchHashTagFragment
) = TagSearchApi.getApi().searchTag(
    (fragment.commonViewModel.searchContent.value ?: ""),
    fragment.viewModel.cursor,
    "20",
    1,
    (fragment.commonViewModel.latitude.value ?: ""),
    (fragment.commonViewModel.longitude.value ?: ""),
)
