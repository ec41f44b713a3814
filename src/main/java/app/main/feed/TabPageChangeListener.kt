/*
 * Keeps the view models in step with the feed pager. While scrolling, it turns the pager's
 * distance from the type-4 tab into the home pageOffset. On selection, it records the jump, stores
 * the selected tab, re-shows navigation and may trigger a follow refresh. A drag start clears that
 * jump bookkeeping.
 */
package app.main.feed

import androidx.viewpager.widget.ViewPager
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.DisplayUtils
import app.flutter.channel.ViewIds
import app.follow.model.FollowRefresh
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager

class TabPageChangeListener(private val fragment: FeedFragment) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // With no tab list, the method does nothing. If no tab has type 4, index is -1, so every
        // position is greater and the offset stays 1.
        val index =
            fragment.viewModel.feedTab.value?.tabs?.indexOfFirst { t -> t.type == 4 }
                ?: return
        val context = fragment.requireView()
            .findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
                ViewIds.feedLayout)
            .context
        // On tablets, the offset is pinned at 1 whatever the position.
        if (DisplayUtils.isTablet(context)) {
            fragment.homeViewModel.pageOffset.value =
                1f
            return
        }
        // Example with the type-4 tab at index 3: positions 0 and 1 give 1. Scrolling from 2
        // toward 3 gives 1 - offset, reaching 0 on arrival. Scrolling on from 3 gives offset,
        // rising back to 1.
        if (position < index - 1) {
            fragment.homeViewModel.pageOffset.value =
                1f
        } else if (position > index) {
            fragment.homeViewModel.pageOffset.value =
                1f
        } else if (position == index) {
            fragment.homeViewModel.pageOffset.value = positionOffset
        } else if (position == index - 1) {
            fragment.homeViewModel.pageOffset.value = 1f - positionOffset
        }
    }

    override fun onPageSelected(position: Int) {
        // This is the index of the previous mainTab, read before mainTab is overwritten below. It
        // is -1 when tabs are missing or no tab matches.
        fragment.currentPosition =
            fragment.viewModel.feedTab.value?.tabs?.indexOfFirst {
                it == fragment.viewModel.mainTab.value
            } ?: -1
        if (fragment.currentPosition == 0 && position != 0) {
            fragment.postViewModel.followPrompt.value = true
        }
        if (fragment.viewModel.mainTab.value != null) {
            // Stores the signed jump; for example, moving from 1 to 3 stores 2.
            fragment.pendingTabIndex = position - fragment.currentPosition
        }
        fragment.viewModel.mainTab.value =
            fragment
                .viewModel
                .feedTab.value
                ?.tabs
                ?.get(position)
        fragment.homeViewModel.navigationVisible.value = true
        val tab = fragment.viewModel.feedTab.value?.tabs?.get(position)
        if (tab?.type == 2) {
            val state =
                (EventBus.instance.state as AppState)
            // The event bus state must be an AppState or the cast throws. A null snapshot ends the
            // method before any refresh.
            val tabConfig = state.snapshot ?: return
            if (tabConfig.isRedDotVisible) {
                fragment.homeViewModel.followRefresh.value =
                    FollowRefresh(tabConfig.isFromLongLink)
                fragment.homeViewModel.clearFollowDot()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // A user drag discards the jump and the previous position recorded by the last selection.
        if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.pendingTabIndex = 0
            fragment.currentPosition = -1
        }
    }
}
