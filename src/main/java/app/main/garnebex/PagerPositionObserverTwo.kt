package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Moves the main pager to each observed position with smooth scrolling.
 */
internal class PagerPositionObserverTwo(activity: MainActivity) : Observer<Int> {
    private val activity: MainActivity? = activity

    override fun onChanged(pos: Int?) {
        // The comparison skips the call when the pager already shows that page.
        if (activity!!.mainPager.currentItem != pos) {
            activity.mainPager.setCurrentItem(pos!!, true)
        }
    }
}
