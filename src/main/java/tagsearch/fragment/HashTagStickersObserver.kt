package tagsearch.fragment

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.tagsearch.hashtag.TagSearchResultHashTagFragment

class HashTagStickersObserver(private val fragment: TagSearchResultHashTagFragment) : Observer<List<TagSticker>> {
    override fun onChanged(it: List<TagSticker>?) {
        // Reads the LiveData's current value, which equals it when stickers dispatches.
        fragment.controller.setGroups(fragment.viewModel.stickers.value)
        // A null or empty list shows the empty view; any item shows the list.
        if (it == null || it.isEmpty()) {
            fragment.viewModel.viewState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.viewState.value = FeedListState.NORMAL
        }
    }

}
