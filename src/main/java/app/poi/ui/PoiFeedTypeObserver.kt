/*
 * Switches the main feed list's layout once, based on the first non-null feed type the view model
 * emits, and then stops listening. Type 1 gives a single vertical column with no side margins or
 * padding. Type 2 gives a two-column staggered grid with 5 dp side margins and 12 dp top padding.
 * Type 3 gives a three-column grid with 1.5 dp item spacing. Each branch attaches a scroll
 * listener that is built with this observer and fits its layout, and the type is copied to the
 * controller before any view work.
 */
package app.poi.ui

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.flutter.channel.ViewIds
import app.utils.DensityUtils
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.poi.PoiFeedBaseFragment
import app.feed.list.scroll.feedType

/**
 * activity is the context for the dp conversions in types 1 and 2, fragment supplies the list view
 * and the view model, and controller receives the feed type.
 */
class PoiFeedTypeObserver( val activity: FragmentActivity, val fragment: PoiFeedBaseFragment, val controller: FeedListController) : Observer<Int> {
    override fun onChanged(type: Int?) {
        type?.let {
            // Stored before the branches, so the controller's feedType is set even for a value
            // other than 1, 2 or 3, where no layout change runs.
            controller.feedType = it
            if (it == 1) {

                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2).run {
                    // The cast requires the list's parent to give it FrameLayout params, or it
                    // throws ClassCastException. Assigning the params back on the next lines makes
                    // the view lay out again with both margins at 0.
                    val layoutManager = this.layoutParams as FrameLayout.LayoutParams
                    layoutManager.marginStart = DensityUtils.dpToPx(activity, 0)
                    layoutManager.marginEnd = DensityUtils.dpToPx(activity, 0)
                    this.layoutParams = layoutManager
                }

                //切换到列表模式
                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .setLayoutManager(layoutManager)


                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2).run {
                    this.setPadding(0, 0, 0, 0)
                    // With stackFromEnd false, items fill from the top of the list rather than
                    // from the bottom.
                    layoutManager.stackFromEnd = false
                    (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                        .addOnScrollListener(LinearScrollListener(this@PoiFeedTypeObserver, layoutManager = layoutManager))
                }
            } else if (it == 2) {
                //切换到瀑布流模式
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // GAP_HANDLING_NONE stops the staggered manager from moving items between columns
                // to close gaps left when item heights change.
                staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .setLayoutManager(staggeredGridLayoutManager)

                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2).run {

                    // Same FrameLayout cast as type 1, here with 5 dp on each side plus 12 dp top
                    // padding to inset the two columns.
                    val layoutManager = this.layoutParams as FrameLayout.LayoutParams
                    layoutManager.marginStart = DensityUtils.dpToPx(activity, 5)
                    layoutManager.marginEnd = DensityUtils.dpToPx(activity, 5)
                    this.layoutParams = layoutManager
                    setPadding(0, DensityUtils.dpToPx(activity, 12), 0, 0)
                }

                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .addOnScrollListener(StaggeredScrollListener(this@PoiFeedTypeObserver))
            } else if (it == 3) {
                //切换到网格模式
                val layoutManager = GridLayoutManager(fragment.requireContext(), 3)
                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .setLayoutManager(layoutManager)


                //这里我写死了边距
                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .setItemSpacingPx(DensityUtils.dpToPx(fragment.requireContext(), 1.5f))


                (fragment.`_$_findCachedViewById`(ViewIds.mainList) as RecycleViewAtViewPager2)
                    .addOnScrollListener(GridScrollListener(this@PoiFeedTypeObserver))
            }
            // Runs only for a non-null type, so a null keeps the observer attached. Removing it
            // means later emissions neither change the layout again nor stack extra scroll
            // listeners.
            fragment.viewModel.feedType().removeObserver(this@PoiFeedTypeObserver)
        }
    }
}
