package app.tagsearch.brand

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandFragment

class StickerListObserver(private val fragment: TagSearchResultBrandFragment) : Observer<List<TagSticker?>?> {
    override fun onChanged(list: List<TagSticker?>?) {
        // Reads the view model's current list rather than the argument.
        fragment.controller.data = fragment.viewModel.stickerList.value
        // A ugcTag alone counts as content, so EMPTY needs both the list and the tag to be absent.
        if (list.isNullOrEmpty() && fragment.viewModel.ugcTag.value == null) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }
}
