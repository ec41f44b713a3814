package app.detail.image

import android.view.View
import app.R
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

/**
 * Applies a hide or show request to the bottom view; the result depends on cachedFlag.
 */
class BottomBarToggle(private val fragment: ImageDetailFragment): ((Boolean) -> Unit) {
override fun invoke(hidden: Boolean) {
    // With cachedFlag true, a show only takes effect if the previous call was a hide.
    if (fragment.cachedFlag == true) {
        if (!hidden && fragment.shouldShowCommentOf){
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.VISIBLE
        } else if (hidden) {
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE

        }
    } else if (fragment.cachedFlag == false) {
        // With cachedFlag false, only hides take effect, and the current feed is marked read.
        if (hidden) {
            fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE
            fragment.detailModel.feed?.itemId?.let { fragment.detailModel.readFlags.put(it, true) }
        }
    } else if (fragment.cachedFlag == null) {
        fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
    // Stored last so the next call sees this call's request.
    fragment.shouldShowCommentOf = hidden
}
}
