/*
 * Pushes the view model's current sticker list to the controller. It then sets listState to EMPTY
 * for a null or empty emitted list and to NORMAL otherwise; these are the states FeedStateObserver
 * switches its views on.
 */
package app.tagsearch.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class TagStickerListObserver(private val fragment: TagSearchHashTagFragment) : Observer<List<TagSticker>?> {
    override fun onChanged(list: List<TagSticker>?) {
        fragment.controller.setGroups(fragment.viewModel.tagStickers.value)
        if (list == null || list.isEmpty()) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }
}
