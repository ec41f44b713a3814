package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.tagsearch.goods.TagSearchResultGoodsFragment

class StickerListObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<List<TagSticker>> {
    override fun onChanged(it: List<TagSticker>?) {
        // Reads the list from the view model, not from the emitted value.
        fragment.getController().setData(fragment.getViewModel().getStickers().value)
        // A diy tag alone keeps the list visible; EMPTY needs both to be missing.
        if ((it.isNullOrEmpty() && fragment.getViewModel().getDiyTag().value == null)) {
            fragment.getViewModel().getViewState().value = FeedListState.EMPTY
        } else {
            fragment.getViewModel().getViewState().value = FeedListState.NORMAL
        }
    }
}
