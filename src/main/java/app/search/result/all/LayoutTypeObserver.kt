/*
 * Configures the search results list once, from the first non-null layout type the feed view model
 * emits. Each known type installs its own layout manager, adjusts margins or spacing, and adds the
 * paging scroll listener that matches that manager. The observer then detaches itself, so later
 * type changes neither rebuild the list nor add more listeners. The scroll listeners reach the
 * fragment and its view models through this observer's public fragment property.
 */
package app.search.result.all

import app.feed.list.scroll.feedType
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import common.util.display.DensityUtils

/**
 * fragment is public because the paging listeners created here read the fragment's view models
 * through it.
 */
class LayoutTypeObserver(private val activity: FragmentActivity, val fragment: SearchResultAllFragment, private val controller: FeedListController) : Observer<Int> {
    override fun onChanged(layoutType: Int?) {
        // A null type is ignored and the observer stays attached, waiting for a real value.
        if (layoutType != null) {
            // The controller receives the type before the view is changed, even for values other
            // than 1 to 3, which set no layout manager.
            controller.feedType = layoutType
            // 1: linear list, 2: staggered grid, 3: grid
            when (layoutType) {
                1 -> {
                    // This cast needs the list's layout params to be FrameLayout.LayoutParams; any
                    // other params type throws ClassCastException.
                    val flparam: FrameLayout.LayoutParams =
                        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutParams as FrameLayout.LayoutParams
                    // Start and end margins both get DensityUtils.dpToPx(activity, 0), and the padding below is
                    // cleared too.
                    flparam.setMarginStart(DensityUtils.dpToPx(activity, 0))
                    flparam.setMarginEnd(DensityUtils.dpToPx(activity, 0))
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutParams =
                        flparam
                    val linearLayoutManager =
                        QuickScrollLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager =
                        linearLayoutManager
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .setPadding(0, 0, 0, 0)
                    // stackFromEnd false lays items out from the top, so position 0 is shown
                    // first.
                    linearLayoutManager.stackFromEnd = false
                    // LoadMoreScrollListener is handed this linear manager directly, since it does
                    // not read recyclerView.layoutManager.
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(
                            LoadMoreScrollListener(
                                this,
                                linearLayoutManager
                            )
                        )
                }

                2 -> {
                    val spanCount = 2
                    val layoutManager = StaggeredGridLayoutManager(
                        spanCount, RecyclerView.VERTICAL
                    )
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager =
                        layoutManager
                    // This cast needs CoordinatorLayout.LayoutParams on the list; any other params
                    // type throws ClassCastException.
                    var clparam: CoordinatorLayout.LayoutParams =
                        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutParams as CoordinatorLayout.LayoutParams

                    // The same 5 dp value, converted by DensityUtils, goes on both sides so the
                    // two spans stay centered.
                    clparam.setMarginStart(DensityUtils.dpToPx(activity, 5))
                    clparam.setMarginEnd(DensityUtils.dpToPx(activity, 5))
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutParams =
                        clparam
                    // StaggeredScrollListener reads the layout manager from the RecyclerView, so
                    // it must be added after the staggered manager is set above.
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(StaggeredScrollListener(this))
                }

                // Three columns with item spacing from DensityUtils.dpToPxFloat(context, 1.5f). Margins and padding
                // are left as they were.
                3 -> {
                    val spanCount = 3
                    val layoutManager = GridLayoutManager(
                        fragment.requireContext(),
                        spanCount
                    )
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager =
                        layoutManager
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .setItemSpacingPx(DensityUtils.dpToPxFloat(fragment.requireContext(), 1.5f))
                    // GridScrollListener casts recyclerView.layoutManager to GridLayoutManager,
                    // which the assignment above provides.
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(GridScrollListener(this))
                }
            }

            // Removing itself after a non-null type gives the list a single layout manager and a
            // single paging listener; this only works if the observer was registered on
            // feedViewModel.feedType.
            fragment.feedViewModel.feedType.removeObserver(this)
        }
    }
}
