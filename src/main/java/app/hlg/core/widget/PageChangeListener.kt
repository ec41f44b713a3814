package app.hlg.core.widget

import androidx.viewpager.widget.ViewPager

/**
 * A pager listener made of two lambdas. On each page selection, onTabSelected gets whether the first
 * page is now shown and the position; onTabUnselected then gets the new position, the previous one
 * having been left.
 */
class PageChangeListener(
    private val onTabSelected: (Boolean, Int) -> Unit,
    private val onTabUnselected: (Int) -> Unit
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        onTabSelected(position == 0, position)
        onTabUnselected(position)
    }
}
