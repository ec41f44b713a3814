package app.detail.ui

import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

/**
 * Clears both the refresh and load-more indicators, whatever the outcome.
 */
suspend fun DetailViewModel.onChargeListComplete(data: Response<ChargeListResp>) {
    refreshing.value = false
    loadingMore.value = false
}
