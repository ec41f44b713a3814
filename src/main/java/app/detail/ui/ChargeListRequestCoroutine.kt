/*
 * Fetches one page of an item's like list using the view model's current page size and cursor.
 */
package app.detail.ui

import app.detail.ChargeListViewModel

import app.api.LikeListApi

suspend fun ChargeListViewModel.requestChargeList(feedItemId: String, params: HashMap<String, Any>) =
    LikeListApi.provider.getApi().getItemLikeList(feedItemId, pageSize, cursor)
