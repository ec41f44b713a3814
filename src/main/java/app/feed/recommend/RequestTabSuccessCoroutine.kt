/*
 * Publishes a successful tab response to the view model and flags the load as succeeded.
 */
package app.feed.recommend

import com.zensarel.hlg.model.main.feed.FeedTabResp
import retrofit2.Response

fun requestTabSuccess(viewModel: RecommendViewModel, response: Response<FeedTabResp>) {
    val resp = response.body()
    if (resp != null) {
        viewModel.feedTabLiveData.value = resp
    }
    // Runs even when the body was null.
    viewModel.loadingLiveData.value = true
}
