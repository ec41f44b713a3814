package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.tagsearch.goods.TagSearchResultGoodsFragment

class StickerListObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<List<TagSticker>> {
    override fun onChanged(it: List<TagSticker>?) {
        // Reads the list from the view model, not from the emitted value.
        fragment.controller.data = fragment.viewModel.stickers.value
        // A diy tag alone keeps the list visible; EMPTY needs both to be missing.
        if ((it.isNullOrEmpty() && fragment.viewModel.diyTag.value == null)) {
            fragment.viewModel.viewState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.viewState.value = FeedListState.NORMAL
        }
    }
}
