package app.detail.ui

import app.api.LikeListApi

/**
 * Paging uses the view model's pageSize and the cursor stored by the success handler.
 */
suspend fun DetailViewModel.requestChargeList(feedItemId: String, params: HashMap<String, Any>) =
    LikeListApi.provider.getItemLikeList(feedItemId = feedItemId, pageSize = pageSize, cursor)
