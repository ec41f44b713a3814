/*
 * Moves the main pager to the observed index with animation, skipping the call when that page is
 * already current.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

class MainPagerIndexObserver(private val activity: MainActivity) : Observer<Int> {
    override fun onChanged(t: Int?) {
        if (activity.mainPager.currentItem != t)
            // A null index throws here.
            activity.mainPager.setCurrentItem(t!!, true)
    }
}
