/*
 * Keeps the brand controller's data in step with the sticker list and sets the list state to empty
 * or normal.
 */
package app.tagsearch.brand

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class StickerListObserver(private val fragment: TagSearchResultBrandFragment) : Observer<List<TagSticker?>?> {
    override fun onChanged(list: List<TagSticker?>?) {
        // Reads stickers.value from the view model rather than using the argument.
        fragment.brandController.data = fragment.viewModel.stickers.value
        // A DIY tag alone is enough to show the list instead of the empty state.
        if (list.isNullOrEmpty() && fragment.viewModel.diyTag.value == null) {
            fragment.viewModel.state.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.state.value = FeedListState.NORMAL
        }
    }
}
