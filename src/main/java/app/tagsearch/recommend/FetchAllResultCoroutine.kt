/*
 * Takes a Retrofit response for the all-tags search, stores any non-null body as the view model's
 * result, and sets the feed state to match.
 */
package app.tagsearch.recommend

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import retrofit2.Response as E

class FetchAllResultCoroutine(
    private val viewModel: TagSearchRecommendViewModel,
    private val requestType: Int
) {

    fun onResult(response: E<TagSearchAllResp>) {
        viewModel.loading.value = true
        val resp = response.body()
        resp?.let { viewModel.result.value = it }
        // A null body leaves the earlier result in place, so EMPTY appears only when no result was
        // ever stored.
        if (viewModel.result.value == null) {
            viewModel.feedState.value = FeedListState.EMPTY
        } else {
            viewModel.feedState.value = FeedListState.NORMAL
        }
    }
}
