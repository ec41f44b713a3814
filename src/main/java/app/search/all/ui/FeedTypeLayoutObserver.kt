/*
 * Configures the search result list for a feed layout code observed from the feed view model: 1
 * gives a vertical linear list, 2 a two-column staggered grid and 3 a three-span grid. Each branch
 * swaps the list's layout manager, adjusts its margins, padding or spacing, and attaches a scroll
 * listener that receives this observer. After handling one non-null value the observer detaches
 * itself, so each registration adds at most one listener.
 */
package app.search.all.ui

import app.search.result.all.layoutTypeLiveData
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.search.result.all.SearchResultAllFragment
import common.util.display.DensityUtils

/**
 * Handles feed type changes:
 * 1. Updates controller's feedType
 * 2. Reconfigures RecyclerView LayoutManager and listeners
 * 3. Removes mainViewModel.feedType observer after the first non-null value (fires once)
 */
class FeedTypeLayoutObserver(
    private val activity: FragmentActivity,
    val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) : Observer<Int> {
    /**
     * Every list access looks the view up again through requireView(), so this must run while the
     * fragment's view exists or it throws.
     */
    override fun onChanged(it: Int?) {
        // Null values return before the removal at the end, so the observer keeps listening until
        // a non-null code arrives.
        if (it == null) return
        // Codes other than 1, 2 or 3 still reach the controller and still remove the observer, but
        // leave the list's layout untouched.
        controller.feedType = it
        if (it == 1) {
            // Linear layout
            (fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The cast requires margin-capable layout params; assigning them back below makes
                // the view re-layout with the zeroed margins.
                marginStart = DensityUtils.dpToPx(activity, 0)
                marginEnd = DensityUtils.dpToPx(activity, 0)
            }.let { lays ->
                fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).layoutParams = lays
            }
            val layoutManager = QuickScrollLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).layoutManager = layoutManager
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .setPadding(0, 0, 0, 0)
            layoutManager.stackFromEnd = false
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .addOnScrollListener(LinearScrollListener(this, layoutManager))
        } else if (it == 2) {
            // Staggered layout
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // This cast needs the list's parent to be a CoordinatorLayout, otherwise it throws
            // ClassCastException.
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).layoutManager = layoutManager
            (fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .layoutParams as CoordinatorLayout.LayoutParams).apply {
                marginStart = DensityUtils.dpToPx(activity, 5)
                marginEnd = DensityUtils.dpToPx(activity, 5)
            }.let { lays ->
                fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).layoutParams = lays
            }
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .addOnScrollListener(StaggeredScrollListener(this))
        } else if (it == 3) {
            // Grid layout
            val layoutManager = GridLayoutManager(fragment.requireContext(), 3)
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).layoutManager = layoutManager
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .setItemSpacingPx(DensityUtils.dpToPxFloat(fragment.requireContext(), 1.5f))
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
                .addOnScrollListener(GridScrollListener(this))
        }
        // Remove observer after first invocation
        fragment.feedViewModel.layoutTypeLiveData.removeObserver(this)
    }
}
