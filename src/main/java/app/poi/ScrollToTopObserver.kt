/*
 * Scrolls the feed list to position 0 when the observed load state equals true; any other value,
 * including null, is ignored.
 */
package app.poi

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

/**
 * 滚动到顶部观察者
 */
class ScrollToTopObserver(private val fragment: PoiFeedBaseFragment) : Observer<Any> {
    override fun onChanged(it: Any?) {
        if (it == true) {
            fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).scrollToPosition(0)
        }
    }
}
