/*
 * Loads the next page when scrolling stops at the bottom while more results remain, and after
 * every state change publishes whether the list can still scroll up.
 */
package app.tagsearch.result

import androidx.recyclerview.widget.RecyclerView
import app.tagsearch.user.TagSearchResultUserFragment

class LoadMoreScrollListener(
    private val fragment: TagSearchResultUserFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // canScrollVertically(1) is false once the bottom is reached; all three conditions must
        // hold.
        if (!recyclerView.canScrollVertically(1) &&
            newState == RecyclerView.SCROLL_STATE_IDLE &&
            fragment.viewModel.hasMore.value == true
        ) {
            fragment.viewModel.loadTags(2)
        }
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
