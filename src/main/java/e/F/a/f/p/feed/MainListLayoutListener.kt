/*
 * Sets up the fragment's feed list once the main list has a real width, then stops listening so
 * setup runs only once. Until the view and list exist with a width above 0, each layout pass is
 * ignored.
 */
package e.F.a.f.p.feed

import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.feed.list.scroll.SearchResultWorkFragment

class MainListLayoutListener(val fragment: SearchResultWorkFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The view is null before creation or after destruction, and the list may be absent.
        if (fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList) != null) {
            val recycleViewAtViewPager2 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
            if (recycleViewAtViewPager2.width > 0) {
                fragment.setupFeedList()
                val mainList = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                // Removing this listener keeps later layout passes from calling setupFeedList
                // again.
                mainList.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
