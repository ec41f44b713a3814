package app.detail.ui

import app.feed.list.FeedListState

/**
 * Feeds are left as they are, so the state observer picks the error view or a toast.
 */
suspend fun DetailViewModel.onChargeListError(error: Throwable) {
    displayMode.value = FeedListState.ERROR
}
