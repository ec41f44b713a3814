/*
 * Observes an open/closed flag and turns it into a route path on the home view model, plus a
 * smooth scroll of the GarneBex pager to the matching page.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.garnebex.GarneBexFragment

internal class GarneBexOpenObserver(
    private val garneBexFragment: GarneBexFragment,
    private val pager: FixedViewPager
) : Observer<Boolean> {
    /**
     * Open maps to page 0 (channel), closed to page 1 (detail wrapper), matching
     * GarneBexPagerAdapter's order.
     */
    override fun onChanged(open: Boolean) {
        val desiredPage: Int
        if (open) {
            garneBexFragment.homeViewModel.routePath.setValue("/app/main/garnebex/channel")
            desiredPage = 0
        } else {
            garneBexFragment.homeViewModel.routePath.setValue("/app/detail/wrapper")
            desiredPage = 1
        }
        // Scrolls only when the pager is on another page, so a value that matches the current page
        // does not start a new smooth scroll.
        if (desiredPage != pager.getCurrentItem()) {
            pager.setCurrentItem(desiredPage, true)
        }
    }
}
