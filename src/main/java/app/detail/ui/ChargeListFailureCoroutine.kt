/*
 * For an unsuccessful charge list response, stores the error body text as the error message and
 * sets the list state to ERROR.
 */
package app.detail.ui

import app.detail.ChargeListViewModel

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

suspend fun ChargeListViewModel.onChargeListFailure(data: Response<ChargeListResp>?) {
    // If the response or its error body is null, the message stays null.
    val message: String? = data?.errorBody()?.string()
    errorMessage.value = message
    listState.value = FeedListState.ERROR
}
