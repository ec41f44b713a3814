/*
 * Observer that shows or hides the pager's first child view as a Boolean LiveData value changes.
 */
package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class ChannelListVisibilityObserver(val pager: FixedViewPager) : Observer<Boolean?> {
    override fun onChanged(isVisible: Boolean?) {
        // With no child views attached yet, the update is ignored.
        if (pager.childCount > 0) {
            // A null value throws here; GONE also removes the child from layout, not just from
            // view.
            if (isVisible!!) {
                pager.getChildAt(0).visibility = View.VISIBLE
            } else {
                pager.getChildAt(0).visibility = View.GONE
            }
        }
    }
}
