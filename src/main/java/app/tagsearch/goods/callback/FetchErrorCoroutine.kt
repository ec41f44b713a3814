/*
 * Marks the goods list as failed by setting the list state to ERROR, whatever the thrown error is.
 */
package app.tagsearch.goods.callback

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class FetchErrorCoroutine(private val viewModel: app.tagsearch.goods.TagSearchGoodsViewModel, private val requestType: Int) {
    fun onError(e: Throwable) {
        viewModel.listState.value = FeedListState.ERROR
    }
}
