/*
 * Moves the detail ViewPager to the observed page index with smooth scrolling. It skips null
 * values and the page already shown, so repeated values cause no extra scroll.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.DetailActivity

class PageIndexObserver<T>(private val activity: DetailActivity) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        val pager: ViewPager = this.activity.findViewById<ViewPager>(
            ViewIds.detailHorizonPager
        )
        val currentItem: Int = pager.getCurrentItem()
        if (integer != null && currentItem != integer) {
            this.activity.findViewById<ViewPager>(ViewIds.detailHorizonPager).setCurrentItem(
                integer!!.toInt(), true
            )
        }
    }
}
