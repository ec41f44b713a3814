/*
 * Writes each selected ViewPager page index into the activity's detailViewModel pagerPosition
 * LiveData. Scroll position and scroll state events do nothing.
 */
package app.detail.ui

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.detail.DetailActivity

class DetailPageListener(
    private val activity: DetailActivity,
    private val delegate: DetailPagerAdapter
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // LiveData.value must be set on the main thread, and ViewPager delivers this callback on
        // the main thread.
        activity.detailViewModel.pagerPosition.value = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }
}
