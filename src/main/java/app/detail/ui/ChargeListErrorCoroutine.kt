/*
 * Marks the charge list as failed, which the state observer shows as an error view or a toast.
 */
package app.detail.ui

import app.detail.ChargeListViewModel

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

suspend fun ChargeListViewModel.onChargeListError(error: Throwable) {
    listState.value = FeedListState.ERROR
}
