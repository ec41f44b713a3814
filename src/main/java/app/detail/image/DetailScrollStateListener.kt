/*
 * Watches scroll state changes and sets looseToSwitch on the fragment's detail model to true when
 * the new state is 1, before passing the event to the superclass.
 */
package app.detail.image

import androidx.recyclerview.widget.RecyclerView
import app.detail.fragment.ImageDetailFragment

class DetailScrollStateListener(private val fragment: ImageDetailFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == 1) {
            // 用户触发的拖动
            fragment.detailModel.looseToSwitch.value = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
