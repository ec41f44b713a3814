/*
 * Observer that smoothly scrolls the pager to page 1 on every emitted value, ignoring the value
 * itself, including null.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class PagerSwitchObserver<T>(val pager: FixedViewPager) : Observer<Int?> {
    override fun onChanged(tab: Int?) {
        pager.setCurrentItem(1, true)
    }
}
