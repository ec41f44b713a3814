/*
 * Turns pager callbacks into fragment and view-model state. Scrolling drives
 * homeViewModel.pageOffset relative to the type-4 tab. Selecting a page updates mainTab,
 * pendingTabIndex and navigation visibility, and can trigger a follow refresh. A drag resets the
 * shared currentPosition and pendingTabIndex fields.
 */
package app.feed.content

import androidx.viewpager.widget.ViewPager
import app.follow.model.FollowRefresh
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.DisplayUtils
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.main.feed.FeedFragment

class FeedPageChangeListener(private val fragment: FeedFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        // Starting a drag clears the pending tab offset and sets the position to -1 until
        // onPageSelected recomputes it.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.pendingTabIndex = 0
            fragment.currentPosition = -1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val feedTabs = fragment.viewModel.feedTab.value
        // indexOfFirst gives -1 when no tab has type 4; on phones every position is then above -1,
        // so pageOffset stays 1.
        val homeIndex = feedTabs?.tabs?.indexOfFirst { tab -> tab.type == 4 }

        // 没有tab数据时不处理
        val actualHomeIndex = homeIndex ?: return

        val isTablet = DisplayUtils.isTablet(fragment.requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).context)
        // On phones with the type-4 tab at index 2: position 1 at offset 0.3 gives 0.7, position 2
        // at offset 0.3 gives 0.3, and positions 0 or 3 give 1.
        if (isTablet) {
            // 平板设备：始终为1
            fragment.homeViewModel.pageOffset.value = 1f
        } else {
            // 手机设备：根据页面位置设置
            if (position < actualHomeIndex - 1) {
                // 首页前一个位置之前
                fragment.homeViewModel.pageOffset.value = 1f
            } else if (position > actualHomeIndex) {
                // 首页右侧
                fragment.homeViewModel.pageOffset.value = 1f
            } else if (position == actualHomeIndex) {
                // 在首页，跟随滑动进度
                fragment.homeViewModel.pageOffset.value = positionOffset
            } else if (position == actualHomeIndex - 1) {
                // 在首页前一个位置，跟随滑动进度反向变化
                fragment.homeViewModel.pageOffset.value = 1f - positionOffset
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Holds the index of the previously selected tab, so it must be read before mainTab is
        // overwritten below; it is -1 when absent.
        fragment.currentPosition = fragment.viewModel.feedTab.value?.tabs?.indexOfFirst { it == fragment.viewModel.mainTab.value } ?: -1
        if (fragment.currentPosition == 0 && position != 0) {
            fragment.postViewModel.followPrompt.value = true
        }
        if (fragment.viewModel.mainTab.value != null) {
            // Example: moving from index 1 to 3 sets pendingTabIndex to 2.
            fragment.pendingTabIndex = position - fragment.currentPosition
        }
        fragment.viewModel.mainTab.value = fragment.viewModel.feedTab.value?.tabs?.get(position)

        // 当滑动到新tab时，显示stick栏
        fragment.homeViewModel.navigationVisible.value = true

        // 新页面类型为2且用户已登录时，发送刷新事件
        val feedTabs = fragment.viewModel.feedTab.value
        val selectedTab = feedTabs?.tabs?.get(position)
        when (selectedTab?.type) {
            2 -> {
                // The snapshot is used only while isRedDotVisible is set; the cast requires the
                // bus state to be an AppState.
                val latestLoggedInUser = (EventBus.instance.state as AppState).snapshot.takeIf { it.isRedDotVisible }
                latestLoggedInUser?.let { user ->
                    fragment.homeViewModel.followRefresh.value = FollowRefresh(user.isFromLongLink)
                    fragment.homeViewModel.clearFollowDot()
                }
            }
        }
    }
}
