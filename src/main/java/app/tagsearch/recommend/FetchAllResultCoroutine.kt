package app.tagsearch.recommend

import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import retrofit2.Response as E

class FetchAllResultCoroutine(
    private val viewModel: TagSearchViewModel,
    private val requestType: Int
) {

    fun onResult(response: E<TagSearchAllResp>) {
        viewModel.loadingFlag.value = true
        val resp = response.body()
        // A null response keeps the earlier result.
        resp?.let { viewModel.searchResult.value = it }
        // EMPTY is set only when no result was ever stored.
        if (viewModel.searchResult.value == null) {
            viewModel.loadState.value = FeedListState.EMPTY
        } else {
            viewModel.loadState.value = FeedListState.NORMAL
        }
    }
}
