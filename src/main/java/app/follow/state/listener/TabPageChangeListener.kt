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
        // A jump passes over tabs between its ends: they go back to the unselected colour.
        for (i in navigation.tabs.indices) if (i != position && i != position + 1) navigation.updateTabTextColor(i, 1f, false)
    }

    override fun onPageSelected(position: Int) {
        navigation.previousIndex = navigation.selectedIndex
        navigation.selectedIndex = position
        navigation.tabClicking = false
    }
}
