/*
 * Links pull-to-refresh to pager scrolling. While the pager is dragged or settling, scrolling is
 * true and the refresh gesture is disabled; returning to idle clears scrolling and enables it
 * again.
 */
package app.tagsearch.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.R
import app.tagsearch.TagSearchResultFragment

class TagSearchPageChangeListener(
    private val fragment: TagSearchResultFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        // 0 is ViewPager's idle state, so both dragging (1) and settling (2) count as scrolling.
        fragment.viewModel.scrolling.value = state != 0
        val srl = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        srl.isEnabled = (state == 0)
    }

    override fun onPageSelected(position: Int) {}
}
