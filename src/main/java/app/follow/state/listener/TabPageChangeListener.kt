package app.follow.state.listener

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation

/** Moves the top navigation's line, scroll and text colours with the bound pager. */
class TabPageChangeListener(private val navigation: TopNavigation) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigation.updateLinePosition(position, position + 1, positionOffset)
        navigation.scrollToTab(position, position + 1, positionOffset)
        navigation.updateTabTextColor(position, positionOffset, true)
        navigation.updateTabTextColor(position + 1, 1f - positionOffset, false)
    }

    override fun onPageSelected(position: Int) {
        navigation.previousIndex = navigation.selectedIndex
        navigation.selectedIndex = position
        navigation.tabClicking = false
    }
}
