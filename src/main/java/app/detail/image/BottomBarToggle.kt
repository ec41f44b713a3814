package app.detail.image

import android.view.View
import app.R
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment

/**
 * Applies a hide or show request to the bottom view; the result depends on pendingBottomVisible.
 */
class BottomBarToggle(private val fragment: ImageDetailFragment): ((Boolean) -> Unit) {
override fun invoke(hidden: Boolean) {
    // With pendingBottomVisible true, a show only takes effect if the previous call was a hide.
    if (fragment.pendingBottomVisible == true) {
        if (!hidden && fragment.bottomVisible){
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.VISIBLE
        } else if (hidden) {
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE

        }
    } else if (fragment.pendingBottomVisible == false) {
        // With pendingBottomVisible false, only hides take effect, and the current feed is marked read.
        if (hidden) {
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE
            fragment.detailModel.feed?.itemId?.let { fragment.detailModel.bottomHiddenMap.put(it, true) }
        }
    } else if (fragment.pendingBottomVisible == null) {
        fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
    // Stored last so the next call sees this call's request.
    fragment.bottomVisible = hidden
}
}
