package app.detail.ui

import app.feed.list.FeedListState
import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

suspend fun DetailViewModel.onChargeListFailure(data: Response<ChargeListResp>?) {
    // Reading the error body consumes it. A null response gives a null message.
    val message: String? = data?.errorBody()?.string()
    toastMessage.value = message
    displayMode.value = FeedListState.ERROR
}
