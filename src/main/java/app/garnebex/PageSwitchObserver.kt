/*
 * Moves the pager to page 1 with animation on every change; the index it receives is ignored.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class PageSwitchObserver(private val pager: FixedViewPager) : Observer<Int> {
    override fun onChanged(index: Int?) {
        pager.setCurrentItem(1, true)
    }
}
