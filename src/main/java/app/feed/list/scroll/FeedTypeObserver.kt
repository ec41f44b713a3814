/*
 * Configures the fragment's mainList once, from the first non-null feed type the view model emits.
 * It stores the type on the controller, then picks a layout manager, padding, margins and a
 * matching scroll listener for type 1, 2 or 3. Each scroll listener gets this observer as its
 * owner and reaches the fragment's view models through the fragment property to trigger paging.
 * After handling one value the observer unregisters itself from feedType, so each registration
 * sets up the list and adds one scroll listener.
 */
package app.feed.list.scroll

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import common.util.display.DensityUtils

/**
 * fragment stays internal so the scroll listeners built here can reach its view models through
 * their owner. mainList must sit in a FrameLayout, since types 1 and 2 cast its layout params to
 * FrameLayout.LayoutParams.
 */
internal class FeedTypeObserver(
    private val activity: FragmentActivity,
    internal val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<Int> {

    override fun onChanged(integer: Int?) {
        // A null value does nothing and leaves the observer registered. A value other than 1, 2 or
        // 3 is only stored on the controller before the observer removes itself.
        integer?.let {
            controller.feedType = it
            if (it == 1) {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).run {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        marginStart = DensityUtils.dpToPx(activity, 0)
                        marginEnd = DensityUtils.dpToPx(activity, 0)
                    }
                }
                val layoutManager = QuickScrollLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setPadding(0, 0, 0, 0)
                // Items fill from the top of the list, not the bottom.
                layoutManager.stackFromEnd = false
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).addOnScrollListener(
                    LinearScrollListener(
                        this,
                        layoutManager
                    )
                )
            } else if (it == 2) {
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // GAP_HANDLING_NONE stops the manager from moving items on its own to close column
                // gaps; StaggeredScrollListener reassigns spans whenever scrolling stops.
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .setPadding(0, DensityUtils.dpToPx(activity, 16), 0, 0)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).run {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        marginStart = DensityUtils.dpToPx(activity, 5)
                        marginEnd = DensityUtils.dpToPx(activity, 5)
                    }
                }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .addOnScrollListener(StaggeredScrollListener(this))
            } else if (it == 3) {
                val context = fragment.requireContext()
                val layoutManager = GridLayoutManager(context, 3)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setItemSpacingPx(
                    DensityUtils.dpToPxFloat(fragment.requireContext(), 1.5f)
                )
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).addOnScrollListener(
                    GridScrollListener(
                        this
                    )
                )
            }
            // 只观察一次
            fragment.viewModel.feedType.removeObserver(this)
        }
    }
}
