/*
 * Pushes each new sticker list into the controller and derives the list state from it. The state
 * is EMPTY only when there are no stickers and no DIY tag, otherwise NORMAL. FeedStateObserver
 * then turns that state into view visibility.
 */
package app.tagsearch.goods

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class TagStickerListObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<List<TagSticker>?> {
    override fun onChanged(stickers: List<TagSticker>?) {
        fragment.brandController.data = fragment.viewModel.stickers.value
        if (stickers.isNullOrEmpty() && fragment.viewModel.diyTag.value == null) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }
}
