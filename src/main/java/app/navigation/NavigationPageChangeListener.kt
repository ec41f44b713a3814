/*
 * Keeps TopNavigation's tab colours, tab scroll and indicator line in step with a ViewPager that
 * is scrolling. The state it reads, tabClicking, previousIndex and selectedIndex, is shared with
 * TopNavigation. Normal scrolling moves between neighbouring tabs. A jump across more than one
 * tab, or any scroll while tabClicking is set, is mapped onto the span from previousIndex to
 * selectedIndex.
 */
package app.navigation

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class NavigationPageChangeListener(
    private val navigation: TopNavigation
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        // Setting both indices to -1 makes their difference 0, so after a user drag begins
        // onPageScrolled takes the neighbouring-tab branch.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            navigation.tabClicking = false
            navigation.selectedIndex = -1
            navigation.previousIndex = -1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // This branch moves between position and position+1 by positionOffset, and the tab at
        // position-1 gets a fraction of 1.
        if (!navigation.tabClicking && Math.abs(navigation.previousIndex - navigation.selectedIndex) <= 1) {
            navigation.updateTabTextColor(position, positionOffset, true)
            navigation.updateTabTextColor((position + 1), 1f - positionOffset, false)
            navigation.updateTabTextColor((position - 1), 1f, false)
            navigation.scrollToTab(position, (position + 1), positionOffset)
            navigation.checkScrollRange(position, (position + 1), positionOffset)

            navigation.updateLinePosition(position, (position + 1), positionOffset)
        } else {
            // Map the scroll onto the range from scrollFromIndex to scrollToIndex
            val prevOffset = (position - navigation.previousIndex) + positionOffset
            val curOffset = navigation.selectedIndex - navigation.previousIndex
            val fraction = prevOffset / curOffset
            navigation.updateTabTextColor(navigation.previousIndex, fraction, false)
            navigation.updateTabTextColor(navigation.selectedIndex, 1f - fraction, true)
            navigation.scrollToTab(navigation.previousIndex, navigation.selectedIndex, fraction)
            navigation.checkScrollRange(navigation.previousIndex, navigation.selectedIndex, fraction)
            // The indicator, like colours and scales, takes fraction.
            navigation.updateLinePosition(navigation.previousIndex, navigation.selectedIndex, fraction)
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
