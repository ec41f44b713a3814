package app.tagsearch.location

import app.api.TagSearchApi


// 按当前搜索词与经纬度请求位置结果
suspend fun TagSearchResultLocationFragment.searchLoad(params: HashMap<*, *>) =
    TagSearchApi.getApi().searchTag(
        query = commonViewModel.searchContent.value ?: "",
        pageNo = viewModel.pageCursor,
        pageSize = "20",
        type = 3,
        latitude = commonViewModel.latitude.value ?: "",
        longitude = commonViewModel.longitude.value ?: ""
    )
