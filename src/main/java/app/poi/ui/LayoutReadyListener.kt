/*
 * Runs on each global layout pass until the fragment's main list has a width above zero. It then
 * sets up the feed list and unregisters itself, so the setup runs only once.
 */
package app.poi.ui

import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.poi.PoiFeedBaseFragment

class LayoutReadyListener(val fragment: PoiFeedBaseFragment) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        if (fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList) != null) {
            // A width of 0 means the list has not been measured yet, so the listener stays
            // registered for the next pass.
            if (fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)!!.width > 0) {
                fragment.setupFeedList()
                fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
