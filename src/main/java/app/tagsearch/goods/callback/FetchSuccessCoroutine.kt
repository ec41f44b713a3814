/*
 * Applies a tag search response to the goods ViewModel. It updates the sticker list first, then
 * derives the list state, the hasMore flag and the paging cursor from it.
 */
package app.tagsearch.goods.callback

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import retrofit2.Response as E

class FetchSuccessCoroutine(private val viewModel: app.tagsearch.goods.TagSearchGoodsViewModel, private val requestType: Int) {
    fun onSuccess(resp: E<TagSearchResp>) {
        // A null body leaves every ViewModel field untouched, including the list state.
        resp.body()?.let { tagSearchResp ->
            // 请求类型 0、1 替换列表,其它追加到列表末尾
            if (requestType != 0 && requestType != 1) {
                tagSearchResp.stickers?.let { stickers ->
                    val value = viewModel.stickers.value
                    // With no current list, nothing is appended; assigning the mutated list back
                    // is what notifies observers.
                    value?.addAll(stickers)
                    viewModel.stickers.value = value
                }
            } else {
                viewModel.stickers.value = tagSearchResp.stickers?.toMutableList()
            }

            // The state is EMPTY only when there are no stickers and no DIY tag. For example, zero
            // stickers with a DIY tag present still gives NORMAL.
            if (viewModel.stickers.value.isNullOrEmpty() && viewModel.diyTag.value == null) {
                viewModel.listState.value = FeedListState.EMPTY
            } else {
                viewModel.listState.value = FeedListState.NORMAL
            }

            viewModel.hasMore.value = tagSearchResp.hasMore
            // A null cursor keeps the previous one, so the next page request reuses it.
            viewModel.cursor = tagSearchResp.cursor ?: viewModel.cursor
        }
    }
}
