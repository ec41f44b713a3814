/*
 * Clears both the refreshing and load-more flags once a charge list request completes.
 */
package app.detail.ui

import app.detail.ChargeListViewModel

import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

suspend fun ChargeListViewModel.onChargeListComplete(data: Response<ChargeListResp>) {
    refreshing.value = false
    loadingMore.value = false
}
