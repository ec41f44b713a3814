package app.detail.cue

import app.feed.list.FeedListState

/**
 * The throwable is not inspected; any failure shows the error state.
 */
suspend fun AtViewModel.ListFailureCoroutine(failure: Throwable){
    loading.value = false
    followMode.value = FeedListState.ERROR
}
