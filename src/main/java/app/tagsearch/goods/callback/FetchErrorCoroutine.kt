package app.tagsearch.goods.callback

import app.feed.list.FeedListState

class FetchErrorCoroutine(private val viewModel: TagSearchViewModel, private val requestType: Int) {
    fun onError(e: Throwable) {
        // Any failure only sets ERROR; list, paging and hasMore stay unchanged.
        viewModel.viewState.value = FeedListState.ERROR
    }
}
