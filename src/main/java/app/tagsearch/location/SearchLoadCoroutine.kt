package app.tagsearch.location

import app.api.TagSearchApi


// 按当前搜索词与经纬度请求位置结果
suspend fun TagSearchResultLocationFragment.searchLoad(params: HashMap<*, *>) =
    TagSearchApi.factory.searchTag(
        contentOrId = commonViewModel.searchContent.value ?: "",
        offset = viewModel.tagId,
        listType = "20",
        cmd = 3,
        latitude = commonViewModel.latitude.value ?: "",
        longitude = commonViewModel.longitude.value ?: ""
    )
