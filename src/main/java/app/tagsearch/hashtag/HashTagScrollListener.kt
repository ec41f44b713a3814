/*
 * Loads the next page (type 2) when the hashtag list stops scrolling at its bottom while more
 * results exist. On every scroll state change, it also publishes whether the list can still scroll
 * up.
 */
package app.tagsearch.hashtag

import androidx.recyclerview.widget.RecyclerView

class HashTagScrollListener(private val fragment: TagSearchHashTagFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!recyclerView.canScrollVertically(1) &&
            newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.viewModel.hasMore.value == true
        ) {
            fragment.viewModel.requestData(2)
        }
        fragment.commonViewModel.scrolling.value =
            recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
