/*
 * Runs the fragment's setupFeedList once the feed list has been laid out with a width above 0,
 * then unregisters itself. Passes with no view or a width of 0 are ignored, and the listener stays
 * attached.
 */
package app.poi

import android.view.ViewTreeObserver
import app.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

/**
 * 宽度就绪监听器
 * 监听列表宽度准备就绪事件
 */
class WidthReadyListener(val fragment: PoiFeedBaseFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList) != null) {
            val width = fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).width
            if (width > 0) {
                fragment.setupFeedList()
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
            }
        }
    }
}
