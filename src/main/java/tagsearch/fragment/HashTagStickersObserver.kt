/*
 * Hands the sticker list to the controller and derives the list state from it: a null or empty
 * list gives EMPTY, and anything else gives NORMAL.
 */
package tagsearch.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagStickersObserver(private val fragment: TagSearchHashTagFragment) : Observer<List<TagSticker>> {
    override fun onChanged(it: List<TagSticker>?) {
        // The controller gets the view model's current tagStickers value, while the state check
        // below uses the emitted list.
        fragment.controller.setGroups(fragment.viewModel.tagStickers.value)
        if (it == null || it.isEmpty()) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }

}
