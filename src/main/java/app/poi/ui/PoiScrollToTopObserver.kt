/*
 * Jumps the main feed list to its first item only when the observed value is exactly Boolean true;
 * null, false or any other value does nothing.
 */
package app.poi.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.poi.PoiFeedBaseFragment

class PoiScrollToTopObserver( val fragment: PoiFeedBaseFragment) : Observer<Any> {
    override fun onChanged(data: Any?) {
        if (data == true) {
            val recyclerView =
                fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2
            recyclerView.scrollToPosition(0)
        }
    }
}
