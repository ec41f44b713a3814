/*
 * Shows the pager's first child view while the channel list is open and removes it from layout
 * with GONE otherwise.
 */
package app.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class ChannelVisibilityObserver(private val pager: FixedViewPager) : Observer<Boolean> {
    override fun onChanged(channelOpen: Boolean) {
        // An empty pager is left alone.
        if (pager.childCount > 0)
            if (channelOpen) {
                pager.getChildAt(0).visibility = View.VISIBLE
            } else {
                pager.getChildAt(0).visibility = View.GONE
            }
    }
}
