package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

import app.feed.list.FeedListState

class LocationListObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<List<TagSticker>> {
    override fun onChanged(t: List<TagSticker>?) {
        // Reads the view model's current list, not the delivered value t.
        fragment.controller.locations = fragment.viewModel.tagStickers.value
        // No items count as EMPTY only without a location error; otherwise the state is NORMAL.
        if (t.isNullOrEmpty() &&
            fragment.viewModel.locationError.value == null
        ) {
            fragment.viewModel.listState.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.listState.value = FeedListState.NORMAL
        }
    }
}
