package app.feed.content

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class CurrentTabCheck(private val index: Int, private val presenter: FeedPagerPresenter) : () -> Boolean {
    /**
     * True only when index is the pager's current page, and in that case it also flags a reselect.
     */
    override fun invoke(): Boolean {
        val currentItem = presenter.fragment.requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).currentItem
        if (index == currentItem) {
            presenter.fragment.mainViewModel.tabReselected.setValue(true)
        }
        return index == currentItem
    }
}
