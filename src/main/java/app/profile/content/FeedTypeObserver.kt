/*
 * Sets up the profile feed RecyclerView for the emitted feed type. It records the type on the
 * FeedListController, then swaps in a matching layout manager, padding, side margins or item
 * spacing, and a scroll listener. Each scroll listener gets this observer as its owner so it can
 * reach the fragment's view model. Type 1 gives a vertical list, 2 a two-column staggered grid and
 * 3 a three-column grid. Any other value only updates the controller, and null is ignored.
 */
package app.profile.content

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.QuickScrollStaggeredGridLayoutManager
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedTypeObserver(private val activity: FragmentActivity, val fragment: ProfileFeedBaseFragment, private val controller: FeedListController) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value?.let {
            // The controller is updated before the branches, so it holds the type even when no
            // branch matches.
            controller.feedType = it
            if (it == 1) {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).setPadding(0, 0, 0, 0)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).let {
                    // The list must sit in a FrameLayout, because any other LayoutParams type
                    // makes this cast throw.
                    val params = it.layoutParams as FrameLayout.LayoutParams
                    // Side margins are reset to 0dp so the linear list spans the full width.
                    params.marginStart = common.util.display.DensityUtils.dpToPx(activity, 0)
                    params.marginEnd = common.util.display.DensityUtils.dpToPx(activity, 0)
                    it.layoutParams = params
                }
                QuickScrollLinearLayoutManager(activity, RecyclerView.VERTICAL, false).let { manager ->
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).layoutManager = manager
                    manager.stackFromEnd = false
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).addOnScrollListener(ProfileLinearScrollListener(this, manager))
                }

            } else if (it == 2) {
                // 创建 StaggeredGridLayoutManager
                QuickScrollStaggeredGridLayoutManager(2, RecyclerView.VERTICAL).also { manager ->
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).layoutManager = manager
                }
                // The staggered grid gets 16dp of top padding and 4dp side margins, which replace
                // any padding and margins set before.
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).setPadding(0, common.util.display.DensityUtils.dpToPx(fragment.requireContext(), 16), 0 , 0)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).let {
                    val params = it.layoutParams as FrameLayout.LayoutParams
                    params.marginStart = common.util.display.DensityUtils.dpToPx(activity, 4)
                    params.marginEnd = common.util.display.DensityUtils.dpToPx(activity, 4)
                    it.layoutParams = params
                }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).addOnScrollListener(ProfileStaggeredScrollListener(this))
            } else if (it == 3) {
                // 创建 GridLayoutManager
                GridLayoutManager(fragment.requireContext(), 3).also { manager ->
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).layoutManager = manager

                }
                // The three-column grid uses 1.5dp spacing converted to pixels.
                // LoadMoreScrollListener is attached only here, because it casts the layout
                // manager to GridLayoutManager.
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).setItemSpacingPx(common.util.display.DensityUtils.dpToPxFloat(fragment.requireContext(), 1.5f))
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).addOnScrollListener(LoadMoreScrollListener(this))
            }
            fragment.viewModel.scrollTarget.removeObserver(this)
        }
    }
}
