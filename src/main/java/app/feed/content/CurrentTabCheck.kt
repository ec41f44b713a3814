/*
 * Reports whether the given index is the pager's current page, and requests a scroll reset when it
 * is.
 */
package app.feed.content

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.main.feed.FeedFragment

class CurrentTabCheck(private val index: Int, private val fragment: FeedFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val currentItem = fragment.requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).currentItem
        // Example: with index 2 and the pager on page 2, resetScroll becomes true and the call
        // returns true.
        if (index == currentItem) {
            fragment.homeViewModel.resetScroll.setValue(true)
        }
        return index == currentItem
    }
}
