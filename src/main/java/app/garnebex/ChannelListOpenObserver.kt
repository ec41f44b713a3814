/*
 * Keeps the pager, route path and switcher in step with whether the channel list is open. Opening
 * routes to the channel path, logs a click and targets page 0; closing routes to the detail
 * wrapper and targets page 1.
 */
package app.garnebex

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.event.EventTracker
import app.base.FeatureConfig

class ChannelListOpenObserver(private val host: GarneBexFragment, private val pager: FixedViewPager) : Observer<Boolean> {
    override fun onChanged(opened: Boolean) {
        val newDest = if (opened) {
            host.homeViewModel.routePath.value = "/app/main/garnebex/channel"
            EventTracker.trackClick("CHANNEL_LIST", "2550056", null)
            0
        } else {
            host.homeViewModel.routePath.value = "/app/detail/wrapper"
            1
        }
        // Moves only when the page differs, and animates only when opening.
        if (newDest != pager.currentItem)
            pager.setCurrentItem(newDest, opened)
        // lastFlag is the latest scroll state from MainPageChangeListener, so the alpha is not
        // forced to 1 while a settle is running.
        if (!opened && host.lastFlag != ViewPager.SCROLL_STATE_SETTLING) {
            host.setSwitcherAlpha(1F)
        }
        // With the feature on, swiping and interception are enabled only while the list is open.
        if (FeatureConfig.appEnvironment.isFeatureEnabled()) {
            pager.setInterceptEnabled(opened)
            pager.setCanScrollHorizontally(opened)
            pager.setPagingEnabled(opened)
        }
    }
}
