/*
 * Stores a failed response's error body as the view model's error message and switches its list
 * state to ERROR.
 */
package app.tagsearch.goods.callback

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import retrofit2.Response as E

/**
 * 请求失败时写入错误信息，并切换为错误状态
 */
suspend fun SearchErrorCoroutine(
    viewModel: app.tagsearch.goods.TagSearchGoodsViewModel,
    it: E<TagSearchResp>?
) {
    // A null response or a missing error body stores null.
    viewModel.errorMessage.value = it?.errorBody()?.string()
    viewModel.listState.value = FeedListState.ERROR

}
