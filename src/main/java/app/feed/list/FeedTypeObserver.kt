/*
 * Sets up the feed RecyclerView's layout for the feed type a LiveData emits: 1 gives a vertical
 * list, 2 a two-column staggered grid and 3 a three-column grid. Each branch installs its layout
 * manager, adjusts side margins or item spacing, and adds a scroll listener. When scrolling stops
 * near the end, that listener asks the view model for the next page. The type is also copied to
 * the controller, and the observer then removes itself from scrollTarget.
 */
package app.feed.list

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.QuickScrollStaggeredGridLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import common.util.display.DensityUtils as DimensionUtils

/**
 * Uses the activity for dp conversion and layout managers, the fragment for its view and view
 * model, and the controller to receive the chosen type.
 */
class FeedTypeObserver(
    private val activity: FragmentActivity,
    private val fragment: FeedListFragment,
    private val controller: FeedListController
) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        // A null type changes nothing; a value outside 1–3 only updates controller.feedType and
        // detaches, leaving the list as it was.
        t?.let { feedType ->
            controller.feedType = feedType
            when(feedType){
                //列表
                1-> {
                    val rv = fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                    val params = rv.layoutParams as FrameLayout.LayoutParams
                    // Zero dp clears side margins that the staggered branch may have set on the
                    // same view earlier.
                    val spacing = DimensionUtils.dpToPx(activity, 0)
                    params.marginStart = spacing
                    params.marginEnd = spacing
                    rv.layoutParams = params
                    val layoutManager = QuickScrollLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager = layoutManager
                    layoutManager.stackFromEnd = false
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                // In list mode the load-more decision is left to the fragment,
                                // which gets this layout manager.
                                fragment.loadMoreIfNeeded(newState, layoutManager)
                            }
                        })
                }
                //瀑布流
                2-> {
                    //瀑布流 LayoutManager
                    val layoutManager = QuickScrollStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager = layoutManager
                    // 瀑布流 左右间距 4dp
                    val otherSpacingPx = DimensionUtils.dpToPx(activity, 4)
                    val rv = fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                    (rv.layoutParams as FrameLayout.LayoutParams).let {
                        it.marginStart = otherSpacingPx
                        it.marginEnd = otherSpacingPx
                        rv.layoutParams = it
                    }
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                val lm = recyclerView.layoutManager as StaggeredGridLayoutManager
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // Returns while upSlideLoading is true, so an idle event
                                    // during a running load sends no further request.
                                    if( fragment.viewModel.upSlideLoading.value==true){
                                        return
                                    }
                                    // 预加载阈值：有下一页时提前一半，无下一页时为 0
                                    val hasMore = fragment.viewModel.hasMoreChannel.value == true
                                    val threshold = if (hasMore) fragment.viewModel.pageIndex else 0
                                    val list=fragment.viewModel.feedList.value
                                    // 第一列的最后可见项下标
                                    val lastVisible =  lm.findLastVisibleItemPositions(null)[0]
                                    // 兜底判定：是否滚到底部
                                    val scrolledBottom = lm.findLastCompletelyVisibleItemPositions(null)[0]==lm.itemCount-1
                                    // Example: with hasMore true, a pageIndex of 20 and 50 items,
                                    // the limit is 50 - 10 = 40. Loading starts once the first
                                    // column's last visible position is past 40, or when that
                                    // column's last fully visible item is the final item. In every
                                    // case hasMoreChannel must still be true.
                                    if(list!=null&& (lastVisible > list.size!!.toInt() - threshold / 2||scrolledBottom)&&fragment.viewModel.hasMoreChannel.value==true){
                                        // 有下一页且触发预加载阈值 → 请求下一页
                                        fragment.viewModel.loadFeeds(2)
                                    }
                                }
                            }
                        })
                }
                //九宫格
                3->{
                    // 九宫格 LayoutManager
                    val layoutManager = GridLayoutManager(fragment.requireContext(), 3)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).layoutManager = layoutManager
                    // 1.5 dp is converted to pixels and used as the gap between grid cells.
                    val gridSpacingPx = DimensionUtils.dpToPxFloat(fragment.requireContext(), 1.5f)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).setItemSpacingPx(gridSpacingPx)
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                        .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                val layoutManager = recyclerView.layoutManager as GridLayoutManager

                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    if( fragment.viewModel.upSlideLoading.value==true){
                                        return
                                    }
                                    val hasMore = fragment.viewModel.hasMoreChannel.value == true
                                    val threshold = if (hasMore) fragment.viewModel.pageIndex else 0
                                    val list=fragment.viewModel.feedList.value
                                    // Unlike the staggered case, these positions cover the whole
                                    // grid rather than a single column.
                                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                                    val scrolledBottom = layoutManager.findLastCompletelyVisibleItemPosition()==layoutManager.itemCount-1
                                    // This follows the same rule as the staggered grid. With a
                                    // pageIndex of 10 and 30 items, loading starts past position
                                    // 25 or once the last item is fully visible, and only while
                                    // hasMoreChannel is true.
                                    if(list!=null&& (lastVisible > list.size!!.toInt() - threshold / 2||scrolledBottom)&&fragment.viewModel.hasMoreChannel.value==true){
                                        fragment.viewModel.loadFeeds(2)
                                    }
                                }
                            }
                        })
                }
            }
            // This runs after every branch, including types outside 1–3.
            fragment.viewModel.scrollTarget.removeObserver(this)
        }
    }

}
