/*
 * Sets the detail model's looseToSwitch to true when a drag starts. Idle and settling states leave
 * it unchanged.
 */
package app.detail.fragment

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val fragment: ImageDetailFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.detailModel.looseToSwitch.value = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
