/*
 * Ties the result pager's scroll state to the screen. While a page is dragged or settling, the
 * shared scrolling flag is true and pull-to-refresh is off.
 */
package app.tagsearch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.flutter.channel.ViewIds

class PageChangeListener(private val fragment: TagSearchResultFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        fragment.viewModel.scrolling.value = state != ViewPager.SCROLL_STATE_IDLE
        // Refresh comes back only at SCROLL_STATE_IDLE, so both dragging and settling block it.
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
            .isEnabled = state == ViewPager.SCROLL_STATE_IDLE
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

    }
}
