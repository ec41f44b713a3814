/*
 * Handles a thrown request failure by stopping loading and showing the ERROR state.
 */
package app.detail.cue

import app.feed.list.FeedListState

suspend fun FollowViewModel.ListFailureCoroutine(failure: Throwable){
    loading.value = false
    followMode.value = FeedListState.ERROR
}
