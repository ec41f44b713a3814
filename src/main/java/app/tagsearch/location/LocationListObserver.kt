package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.model.tagsearch.TagSticker

import app.feed.list.FeedListState

class LocationListObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<List<TagSticker>> {
    override fun onChanged(t: List<TagSticker>?) {
        // Reads the view model's current list, not the delivered value t.
        fragment.locationController.locations = fragment.viewModel.stickersLiveData.value
        // No items count as EMPTY only without an offer of one's own tag; otherwise the state is NORMAL.
        if (t.isNullOrEmpty() &&
            fragment.viewModel.diyTagLiveData.value == null
        ) {
            fragment.viewModel.stateLiveData.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.stateLiveData.value = FeedListState.NORMAL
        }
    }
}
