/*
 * Decides whether to move the pager from its first page to the second: it moves only while the
 * fragment's tab view model allows switching, and it reports whether it moved.
 */
package app.main.garnebex

import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.garnebex.GarneBexFragment

class AdvanceFromFirstPageAction(
    val fragment: GarneBexFragment,
    val garneBexViewPager: FixedViewPager
) : () -> Boolean {
    override fun invoke(): Boolean {
        // canSwitch must already hold a value when invoke runs; the `!!` throws on null.
        val isChannelListVisible = fragment.tabViewModel
            .canSwitch
            .value!!
        val isFirstPage = garneBexViewPager
            .currentItem == 0
        // Example: canSwitch true and currentItem 0 gives a smooth scroll to page 1 and returns
        // true; currentItem 1 or canSwitch false changes nothing and returns false.
        val shouldAdvance = isChannelListVisible && isFirstPage
        if (shouldAdvance) {
            garneBexViewPager.setCurrentItem(1, true)
        }
        return shouldAdvance
    }
}
