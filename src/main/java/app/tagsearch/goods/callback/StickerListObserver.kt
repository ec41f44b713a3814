/*
 * Pushes each new sticker list into the brand controller and recomputes the list state with the
 * same rule the fetch success path uses.
 */
package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.goods.TagSearchResultGoodsFragment

class StickerListObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<List<TagSticker>> {
    override fun onChanged(it: List<TagSticker>?) {
        fragment.brandController.data = fragment.viewModel.stickers.value
        // EMPTY needs both no stickers and no DIY tag; an empty list with a DIY tag still counts
        // as NORMAL.
        if ((it.isNullOrEmpty() && fragment.viewModel.diyTag.value == null)) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }
}
