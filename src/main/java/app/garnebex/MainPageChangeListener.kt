package app.garnebex

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class MainPageChangeListener(private val host: GarneBexFragment, private val pager: FixedViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // Stores the scroll state so ChannelListOpenObserver can tell whether a settling scroll is
        // still driving the switcher alpha.
        host.lastFlag = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        handleScroll(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // canSwitch must hold a value. While the switcher is hidden, any selection snaps back
        // to page 1.
        if (!host.tabViewModel.canSwitch.value!!) {
            pager.currentItem = 1
            return
        }
        // Writes only on change, so observers of channelListOpen are not re-notified with the same
        // value.
        if (host.tabViewModel.channelListOpen.value != (position == 0)) {
            host.tabViewModel.channelListOpen.value = position == 0
        }
    }

    fun handleScroll(position: Int, positionOffset: Float) {
        // Only the scroll between pages 0 and 1 drives alpha. An offset of 0.5 gives alpha 0.5.
        if (position == 0 ) {
            if (host.tabViewModel.canSwitch.value!!) {
                host.setSwitcherAlpha(positionOffset)
            }
        }
    }
}
