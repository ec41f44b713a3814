/*
 * Copies the ViewPager drag state into the shared feedRefresh flag: true while dragging or
 * settling, false once idle. Scroll and selection callbacks do nothing.
 */
package app.main.content.profile

import androidx.viewpager.widget.ViewPager

import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfilePageChangeListener(private val fragment: ProfileFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        fragment.userViewModel.feedRefresh.value = (state != ViewPager.SCROLL_STATE_IDLE)

    }
}
