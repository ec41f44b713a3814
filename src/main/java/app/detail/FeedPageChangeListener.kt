/*
 * Keeps the detail screen in step with the vertical feed pager. onPageScrolled turns each callback
 * into a signed pixel delta since the previous callback. That delta drives the header's fake drag
 * and the progress value, and toasts are shown when a drag rests on a page. onPageSelected records
 * the previous and new item ids and updates the tab view model and the header.
 * onPageScrollStateChanged starts or ends the header fake drag and passes those ids to onTabSwitch
 * once scrolling is idle. The private fields carry state between these callbacks.
 */
package app.detail

import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.detail.DetailFragment
import com.zensarel.hlg.ui.detail.DetailHeaderView
import androidx.viewpager2.widget.ViewPager2
import app.toast.ToastUtils
import app.reporting.util.Logger

class FeedPageChangeListener(
    private val pager: NestedScrollViewPager2,
    private val fragment: DetailFragment,
    private val adapter: app.detail.ui.FeedPagerAdapter
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Pixel offset from the previous onPageScrolled call, used as the base for the next delta.
     */
    private var lastPixelOffset = 0
    /**
     * Position from the previous onPageScrolled call; comparing it with the new position picks the
     * branch for the delta.
     */
    private var lastPosition = 0
    /**
     * Set in onPageSelected and read in onPageScrollStateChanged when scrolling becomes idle.
     */
    private var currentItemId: String? = null
    private var currentFeedId: String? = null
    /**
     * True only while the scroll state is 1, which is ViewPager2.SCROLL_STATE_DRAGGING.
     */
    private var isDragging: Boolean = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger.d("feed video pos ${position} ${positionOffsetPixels}")
        // 相对上次回调的滚动像素距离
        val final =
            if (lastPosition == position) {
                // The toast check runs only while the user is dragging, the page rests at offset 0
                // and verticalState is 0, and only for a current feed with itemMedia 2.
                if (fragment.sharedViewModel.verticalState() == 0 && positionOffset == 0f && isDragging) {
                    val feed = fragment.sharedViewModel.currentFeed()
                    if (feed?.itemMedia == 2) {
                        // Tabs "-3" and "-5" and the garnebex route use the end-of-slide toast, and
                        // only when pull-to-refresh is off.
                        if (fragment.sharedViewModel.tabViewModel()?.tabId() != "-3" && fragment.sharedViewModel.tabViewModel()
                                ?.tabId() != "-5"
                            && fragment.fromRoute != "/app/main/garnebex"
                        ) {
                            // Outside those tabs and that route, a toast is shown only on the
                            // liked-feed route, using detail_video_first.
                            if (fragment.sharedViewModel.route() == "/app/profile/liked/feed") {
                                ToastUtils.show(
                                    Toast.makeText(
                                        fragment.requireContext(),
                                        pager.context.getString(R.string.detail_video_first),
                                        Toast.LENGTH_SHORT
                                    )
                                )
                            }

                        } else if (fragment.requireView()
                                .findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled.not()
                        ) {
                            ToastUtils.show(
                                Toast.makeText(
                                    fragment.requireContext(),
                                    pager.context.getString(R.string.detail_end_slide),
                                    Toast.LENGTH_SHORT
                                )
                            )
                        }
                    }
                }
                // The delta is the old offset minus the new one, so scrolling forward gives a
                // negative value: going from 300 to 500 pixels gives -200.
                val distanceOfFrame = (lastPixelOffset - positionOffsetPixels).toFloat()
                lastPixelOffset = positionOffsetPixels
                distanceOfFrame
            } else if (position > lastPosition) {
                fragment.sharedViewModel.setForward(true)
                // Page height is computed as pixels divided by fraction. At offset 0 that would
                // divide by zero, so the pager's own height is used instead.
                val pageHeight =
                    if (positionOffset == 0f) fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).height.toFloat()
                    else positionOffsetPixels / positionOffset
                // One page height is added for each page crossed. Example: last offset 900, now
                // position 1 at offset 0.1 with 100 pixels, so height is 1000 and the delta is 900
                // - (100 + 1000) = -200.
                val distanceOfFrame =
                    lastPixelOffset -
                            (positionOffsetPixels.toFloat()
                                    + pageHeight * (position - lastPosition))
                lastPixelOffset = positionOffsetPixels
                distanceOfFrame
            } else {
                fragment.sharedViewModel.setForward(false)
                // This reduces to lastPixelOffset - positionOffsetPixels + (positionOffsetPixels /
                // positionOffset) * (lastPosition - position). Example: from position 1 at 100
                // pixels to position 0 at offset 0.9 with 900 pixels, 100 - 900 + 1000 = 200.
                val pixelOffset =
                    lastPixelOffset +
                            positionOffsetPixels.toFloat() / positionOffset * lastPosition -
                            (positionOffsetPixels + position * positionOffsetPixels / positionOffset)
                lastPixelOffset = positionOffsetPixels
                pixelOffset
            }

        // This is true once at least half of the next page is in view.
        fragment.sharedViewModel.dragState().value = positionOffset >= 0.5f

        // The header follows the same drag, scaled by header height over pager height: with a
        // header of 100, a pager of 2000 and a delta of -200, it is dragged by -10.
        if (fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).viewPager.isFakeDragging) {
            fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).viewPager.fakeDragBy(
                fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).height.toFloat() / fragment.requireView()
                    .findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).height * final
            )
        }
        
        // Updated only after the delta is computed, so the next callback compares against this
        // position.
        lastPosition = position
        // Progress is the delta as a fraction of pager height: -200 / 2000 = -0.1 in the example
        // above.
        fragment.feedViewModel.progressLive().value =
            final / fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).height
        fragment.showEndToast(
            fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).scrollState,
            position,
            positionOffset
        )
    }

    override fun onPageSelected(position: Int) {
        // Positions beyond the current feed list are ignored, which also keeps the list lookups
        // below in range.
        if (position < fragment.sharedViewModel.feedList().size) {
            // Pull-to-refresh stays on only on the first page, and only when the fragment allows
            // it.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = fragment.refreshEnable && position == 0

            // The previous current item is read before currentItemLive is overwritten below. Both
            // ids are kept for onTabSwitch when scrolling becomes idle.
            currentFeedId = fragment.sharedViewModel.feedList()[position].itemId
            currentItemId = fragment.sharedViewModel.currentTabViewModel()?.currentItemLive()?.value
            // selectedLive is set only when a previous item exists, and lastLive only when the new
            // page holds a different item.
            if (currentItemId != null) {
                fragment.sharedViewModel.currentTabViewModel()?.selectedLive()?.value = currentFeedId
            }
            if (currentItemId != currentFeedId) {
                fragment.sharedViewModel.currentTabViewModel()?.lastLive()?.value = currentItemId
            }
            currentFeedId?.apply {

                fragment.feedViewModel.currentIdLive().value = this
                // Each time switch data arrives for this item, it is published, and continued
                // scrolling is disabled while the data has a last or next entry.
                fragment.sharedViewModel.currentTabViewModel()?.observeItem(this) {
                    fragment.feedViewModel.switchDataLive().value = it
                    Logger.i("garnebex data switch data=${it.last?.indexDto?.name} ${it.cur?.indexDto?.name} ${it.next?.indexDto?.name} ")
                    fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager)
                        .setDisableContinueScroll(it.last != null || it.next != null)
                }

                fragment.sharedViewModel.currentTabViewModel()?.setCurrentItem(this)
            }
            fragment.sharedViewModel.currentTabViewModel()?.currentItemLive()?.value = currentFeedId
            // The new item's entry in itemStates is reset to false, and pageIndex is reset to 0.
            fragment.sharedViewModel.itemStates()[fragment.sharedViewModel.feedList()[position].itemId] = false
            fragment.sharedViewModel.pageIndex().value = 0
            with(fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader)) {
                // During a fake drag the header is already being moved by onPageScrolled, so it is
                // set directly only when no fake drag is running.
                if (!viewPager.isFakeDragging) {
                    viewPager.setCurrentItem(position, true)
                }
            }
            fragment.sharedViewModel.currentFeedLive().value = fragment.sharedViewModel.currentFeed()
            if (fragment.sharedViewModel.isAiCollectMode()) {
                // The index is shown one-based: position 0 in a list of 5 shows as 1 and 5.
                fragment.requireView().findViewById<AppCompatTextView>(R.id.aiCollectIndex).text = fragment.getString(
                    R.string.ai_detail_collect,
                    "${position + 1}",
                    "${fragment.sharedViewModel.feedList().size}"
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // This flag gates the toasts in onPageScrolled.
        isDragging = state == 1
        fragment.sharedViewModel.onTabChanged(state)
        // State 0 is SCROLL_STATE_IDLE. The header fake drag ends, refresh is turned off, and the
        // ids captured in onPageSelected are passed to onTabSwitch.
        if (state == 0) {
            fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).viewPager.endFakeDrag()
            fragment.feedViewModel.refreshEnabledLive().value = false
            fragment.sharedViewModel.currentTabViewModel()?.onTabSwitch(currentItemId, currentFeedId)
            // The item is observed again so switch data keeps being published. This callback,
            // unlike the one in onPageSelected, leaves continued scrolling unchanged.
            currentFeedId?.apply {
                fragment.sharedViewModel.currentTabViewModel()?.observeItem(this) {
                    fragment.feedViewModel.switchDataLive().value = it
                    Logger.i("garnebex data switch data=${it.last?.indexDto?.name} ${it.cur?.indexDto?.name} ${it.next?.indexDto?.name} ")
                }
            }
        } else {
            // Dragging or settling starts the header fake drag that onPageScrolled feeds with
            // deltas.
            fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).viewPager.beginFakeDrag()
            // Refresh is turned on only when the current switch data has a last or next entry.
            if (fragment.feedViewModel.switchDataLive().value?.last != null
                || fragment.feedViewModel.switchDataLive().value?.next != null
            ) {
                fragment.feedViewModel.refreshEnabledLive().value = true
            }
        }
    }
}
