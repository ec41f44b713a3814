/*
 * Defers feed list setup until mainList has been laid out with a nonzero width, then calls
 * setupFeedList once and unregisters itself.
 */
package app.feed.list.scroll

import android.view.ViewTreeObserver
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

internal class ScrollOnLayoutListener constructor(private val fragment: SearchResultWorkFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Passes before the view exists, or while its width is still 0, keep the listener
        // registered for the next layout.
        if( fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList) != null) {
            with(fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)) {
                if (width > 0) {
                    fragment.setupFeedList()
                    viewTreeObserver.removeOnGlobalLayoutListener(this@ScrollOnLayoutListener)
                }
            }
        }
    }
}
