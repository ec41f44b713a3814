package app.navigation

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class NavigationPageChangeListener(
    private val navigation: TopNavigation
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        // A user drag cancels any tab jump, so later scrolling uses the neighbouring-tab branch.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            navigation.isJumpingToTab = false
            navigation.scrollToIndex = -1
            navigation.scrollFromIndex = -1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Used for drags and single-step jumps: animates between position and position + 1.
        if (!navigation.isJumpingToTab && Math.abs(navigation.scrollFromIndex - navigation.scrollToIndex) <= 1) {
            navigation.updateTabState(position, positionOffset, true)
            navigation.updateTabState((position + 1), 1f - positionOffset, false)
            navigation.updateTabState((position - 1), 1f, false)
            navigation.updateTabColors(position, (position + 1), positionOffset)
            navigation.updateTabScales(position, (position + 1), positionOffset)

            navigation.updateIndicator(position, (position + 1), positionOffset)
        } else {
            // Map the scroll onto the range from scrollFromIndex to scrollToIndex
            val prevOffset = (position - navigation.scrollFromIndex) + positionOffset
            val curOffset = navigation.scrollToIndex - navigation.scrollFromIndex
            // Float division, e.g. a jump from 1 to 4 at position 2, offset 0.5 gives 1.5 / 3 =
            // 0.5.
            val fraction = prevOffset / curOffset
            navigation.updateTabState(navigation.scrollFromIndex, fraction, false)
            navigation.updateTabState(navigation.scrollToIndex, 1f - fraction, true)
            navigation.updateTabColors(navigation.scrollFromIndex, navigation.scrollToIndex, fraction)
            navigation.updateTabScales(navigation.scrollFromIndex, navigation.scrollToIndex, fraction)
            // The indicator takes 1 - fraction, while colours and scales take fraction.
            navigation.updateIndicator(navigation.scrollFromIndex, navigation.scrollToIndex, 1f - fraction)
        }
    }

    override fun onPageSelected(position: Int) {
    }
}
