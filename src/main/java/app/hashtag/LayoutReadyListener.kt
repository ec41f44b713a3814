/*
 * Waits for the first global layout in which mainList exists and has nonzero width, then sets up
 * the feed list and unregisters itself, so setup runs once.
 */
package app.hashtag

import android.view.ViewTreeObserver
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.hashtag.chat.HashTagBaseFragment

class LayoutReadyListener(private val fragment: HashTagBaseFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The null check covers layouts that fire after the fragment view is gone.
        if (fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList) != null && fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).width > 0) {
            fragment.setupFeedList()
            fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                .viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
