/*
 * When scrolling stops at the bottom and more data exists, requests the next page as type 2. On
 * every scroll state change it also publishes whether the list can still scroll up.
 */
package tagsearch.fragment

import androidx.recyclerview.widget.RecyclerView
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagScrollListener(private val fragment: TagSearchHashTagFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This is true when the list can no longer scroll down, meaning the end of the list is
        // reached.
        val canScrollVertically = !recyclerView.canScrollVertically(1)
        if (canScrollVertically) {
            // newState 0 is SCROLL_STATE_IDLE, so a page is requested once the scroll stops, not
            // during motion.
            if (newState == 0 && fragment.viewModel.hasMore.value == true) {
                fragment.viewModel.requestData(2)
            }
        }
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }

}
