/*
 * The pager's scroll state drives relationViewModel.bannerVisible: it is true while dragging or
 * settling and false once idle. Page offsets and selections are ignored.
 */
package app.profile.content

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

/**
 * Profile 页签页变化监听器。
 */
class PageChangeListener(private val fragment: ProfileFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        fragment.relationViewModel.bannerVisible.value = state != ViewPager.SCROLL_STATE_IDLE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
