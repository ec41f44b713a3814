/*
 * Marks the hash tag list load as failed. The throwable passed in is not used.
 */
package app.hashtag

import app.feed.list.FeedListState

class HashTagListErrorCoroutine(private val viewModel: HashTagListViewModel) {
    suspend operator fun invoke(error: Throwable) {
        viewModel.loadState.value = FeedListState.ERROR
    }
}
