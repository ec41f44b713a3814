/*
 * Sets up the feed RecyclerView once the feed type arrives. Type 1 gives a vertical linear list
 * with no side margins. Type 2 gives a two-column staggered grid with 5dp side margins and 12dp
 * top padding. Type 3 gives a three-column grid with 1.5dp item spacing. Each layout gets its own
 * scroll listener built from this observer. After the first non-null value it removes itself as an
 * observer of scrollTarget, so the layout is chosen only once per registration.
 */
package app.hashtag

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.hashtag.chat.HashTagBaseFragment
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import common.util.display.DensityUtils

class FeedTypeObserver(
    private val activity: FragmentActivity,
    val fragment: HashTagBaseFragment,
    private val controller: FeedListController
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value?.let {
            // The controller receives the type even when it matches none of the branches below, so
            // an unknown value changes no layout but still ends observation.
            controller.feedType = it
            if (it == 1) {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).apply {
                    // The cast assumes mainList sits in a FrameLayout; reassigning layoutParams
                    // makes the margin change apply.
                    val marginParams = layoutParams as FrameLayout.LayoutParams
                    marginParams.marginStart = DensityUtils.dpToPx(activity,0)
                    marginParams.marginEnd = DensityUtils.dpToPx(activity,0)
                    layoutParams = marginParams
                }

                val layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        .apply {
                            fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager =
                                this
                            fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                                .setPadding(0, 0, 0, 0)
                            // stackFromEnd false keeps the list filling from the top.
                            stackFromEnd = false
                        }
                // The linear listener gets the LinearLayoutManager just installed, so it reads
                // positions from the active manager.
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .addOnScrollListener(FeedLinearScrollListener(this, layoutManager))
            } else if (it == 2) {
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    // Turns off the manager's gap handling, so items are not rearranged between
                    // columns to close gaps.
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager =
                        this
                }

                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).apply {
                    val marginParams = layoutParams as FrameLayout.LayoutParams
                    marginParams.marginStart = DensityUtils.dpToPx(activity,5)
                    marginParams.marginEnd = DensityUtils.dpToPx(activity,5)
                    layoutParams = marginParams
                }
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .setPadding(0, DensityUtils.dpToPx(activity,12), 0, 0)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    .addOnScrollListener(
                        FeedStaggeredScrollListener(this)
                    )
            }else if(it == 3){
                val layoutManager = GridLayoutManager(fragment.requireContext(), 3)
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setItemSpacingPx(DensityUtils.dpToPxFloat(fragment.requireContext(),1.5f))
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).addOnScrollListener(FeedGridScrollListener(this))
            }

            // Removal sits inside the null check, so null values keep the observer registered
            // until a real type arrives.
            fragment.viewModel.scrollTarget.removeObserver(this)
        }
    }
}
