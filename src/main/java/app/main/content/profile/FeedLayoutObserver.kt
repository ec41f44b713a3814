/*
 * Sets up the profile feed list once, when the feed-type LiveData first emits a non-null value.
 * The type is stored on the FeedListController and then picks the layout: 1 gives a vertical
 * linear list with no padding or side margins, 2 a two-column staggered grid with 16dp top padding
 * and 4dp margins, and 3 a three-column grid with item spacing. Each of these branches adds a
 * scroll listener that is given this observer. After any non-null value the observer removes
 * itself, so later type changes do not reconfigure the list; a null emission leaves it registered.
 */
package app.main.content.profile

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.list.scroll.feedType
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.QuickScrollStaggeredGridLayoutManager
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import org.jetbrains.anko.dip

internal class FeedLayoutObserver(
    private val activity: FragmentActivity,
    val fragment: ProfileFeedBaseFragment,
    private val controller: FeedListController
) : Observer<Int> {
    override fun onChanged(type: Int?) {
        type?.let {
            controller.feedType = it
            // Type 1: padding and side margins are set to zero so that linear items span the full
            // width of the list's parent.
            if (it == 1) {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setPadding(0, 0, 0, 0)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .apply {
                        // The cast requires the list's parent to be a FrameLayout; any other
                        // parent type throws ClassCastException here, and again at the margin step
                        // for type 2.
                        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                            marginStart = activity.dip(0)
                            marginEnd = activity.dip(0)
                        }
                    }
                val quickScrollLayoutManager = QuickScrollLinearLayoutManager(activity, RecyclerView.VERTICAL, false)

                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setLayoutManager(quickScrollLayoutManager)
                // With stackFromEnd false, items fill from the top, and the list starts there
                // rather than at the newest end.
                quickScrollLayoutManager.stackFromEnd = false
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .addOnScrollListener(LinearScrollListener(this, quickScrollLayoutManager))
            } else if (it == 2) {
                // Type 2: two vertical columns. RecyclerView asks canScrollVertically on each
                // scroll attempt, so the answer follows the current number of attached children,
                // not the adapter's item count.
                val staggerLayoutManager = object : QuickScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                    override fun canScrollVertically(): Boolean {
                        val mainListView =
                            fragment.requireView().findViewById<ViewGroup>(ViewIds.mainList)

                        // With only a few items the list scrolls only when the page allows it
                        val result =
                            if (mainListView.childCount <= 4) {
                                // For example, with 3 attached children scrolling follows
                                // enableScroll, and a null or false value blocks it; with 5 or
                                // more children the list always scrolls.
                                fragment.profileViewModel.enableScroll.value == true
                            } else {
                                true
                            }
                        return result
                    }
                }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setLayoutManager(staggerLayoutManager)

                // The 16dp top padding in the grid layout is applied after the layout manager is
                // set; the side margins are 4dp, converted by dip.
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setPadding(
                        0,
                        fragment.requireContext().dip(16),
                        0,
                        0
                    )
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .apply {
                        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                            marginStart = activity.dip(4)
                            marginEnd = activity.dip(4)
                        }
                    }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .addOnScrollListener(StaggeredScrollListener(this))
            } else if (it == 3) {
                // Type 3: three columns, using the same scroll gate as type 2 but with a threshold
                // of 5 children, so 6 or more always scroll.
                val gridLayoutManager = object : GridLayoutManager(
                    fragment.requireContext(),
                    3
                ) {
                    override fun canScrollVertically(): Boolean {
                        val mainListView =
                            fragment.requireView().findViewById<ViewGroup>(ViewIds.mainList)

                        // With only a few items the list scrolls only when the page allows it
                        val result =
                            if (mainListView.childCount <= 5) {
                                fragment.profileViewModel.enableScroll.value == true
                            } else {
                                true
                            }
                        return result
                    }
                }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setLayoutManager(gridLayoutManager)

                // setItemSpacingPx takes pixels, so 1.5dp is converted first; dip returns an Int,
                // so the value is rounded.
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .setItemSpacingPx(fragment.requireContext().dip(1.5f))

                fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                    .addOnScrollListener(GridScrollListener(this))
            }
            // This runs for every non-null value, including types other than 1 to 3, which only
            // set controller.feedType; so the list is configured at most once per observer.
            fragment.viewModel.feedType.removeObserver(this)
        }
    }
}
