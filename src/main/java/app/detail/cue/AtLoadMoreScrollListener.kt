/*
 * Requests the next page when the list comes to rest at its bottom and the view model reports more
 * data.
 */
package app.detail.cue

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.detail.cue.AtActivity

class AtLoadMoreScrollListener(
    private val recyclerView: RecycleViewAtViewPager2,
    private val activity: AtActivity
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // canScrollVertically(1) returns false at the bottom. Requiring IDLE means the request
        // fires once when scrolling stops, not on every scroll frame.
        if (!recyclerView.canScrollVertically(1) &&
            newState == RecyclerView.SCROLL_STATE_IDLE &&
            activity.viewModelOf().hasMoreData.value == true
        ) {
            // request type 2 appends to the current list
            activity.viewModelOf().follow(this.recyclerView.context, 2)
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
