/*
 * Defers feed list setup until the main list has been laid out with a nonzero width, then
 * unregisters itself.
 */
package app.hashtag.chat

import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class LayoutReadyListener(val fragment: HashTagBaseFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The view or the list may be absent, and then this layout pass is skipped.
        if (fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList) != null) {
            // A width of 0 means the list is not measured yet, so it waits for a later pass.
            if (fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).width > 0) {
                fragment.setupFeedList()
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
    }
}
