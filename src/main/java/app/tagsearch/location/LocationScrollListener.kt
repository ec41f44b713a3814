/*
 * On each scroll state change, loads more at the bottom and publishes whether the list can still
 * scroll up.
 */
package app.tagsearch.location

import androidx.recyclerview.widget.RecyclerView


class LocationScrollListener(
    private val fragment: TagSearchResultLocationFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Pages only once scrolling has stopped at the bottom and hasMoreLiveData is true; null
        // counts as no more.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.viewModel.hasMoreLiveData.value == true) {
                fragment.viewModel.loadTags(2)
            }
        }

        fragment.commonViewModel.canScrollUp.value =
            recyclerView.canScrollVertically(-1)

        super.onScrollStateChanged(recyclerView, newState)
    }
}
