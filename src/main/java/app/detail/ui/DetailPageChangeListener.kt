/*
 * Tracks paging of the detail fragment's vertical pager and pushes the results into the detail and
 * player view models. The three-argument a turns pager offsets into a signed scroll distance and
 * ratio. b records the newly selected item and resets its playback state. The one-argument a shows
 * or hides the switcher and, at state 0, syncs watched channels. Selection writes currentTag and
 * targetTag, which the state callback reads, and isDragging, set from the state, gates the toast
 * in the scroll callback.
 */
package app.detail.ui

import android.widget.Toast
import app.base.event.EventBus
import app.base.event.model.SelectedItemEvent
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.detail.DetailFragment
import com.zensarel.hlg.ui.detail.DetailHeaderView
import androidx.viewpager2.widget.ViewPager2

/**
 * DetailFragment 页面滚动监听
 */
class DetailPageChangeListener(
    private val pager: NestedScrollViewPager2,
    private val fragment: DetailFragment,
    private val pageCallbackOwner: FeedPagerAdapter
) : ViewPager2.e_2() {
    /**
     * Holds the nextFeedId value from just before the latest selection; it is passed to
     * syncWatchedChannel.
     */
    private var currentTag: String? = null
    /**
     * Holds the item id of the most recently selected page.
     */
    private var targetTag: String? = null
    /**
     * Holds the page position from the previous scroll callback, used to pick a distance formula.
     */
    private var currentPosition = 0
    private var isDragging = false
    /**
     * Holds the positionOffsetPixels from the previous scroll callback, the baseline that each
     * distance is measured from.
     */
    private var scrollOffset = 0
    /**
     * Estimates one page's height, e.g. 250 / 0.25 = 1000 pixels, and falls back to the pager's
     * height when the fraction is 0, to avoid dividing by 0.
     */
    private fun pageHeight(positionOffset: Float, positionOffsetPixels: Int): Float =
        if (positionOffset == 0f) fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).height.toFloat()
        else positionOffsetPixels.toFloat() / positionOffset
    override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val scrollDistance: Float
        // Captured before currentPosition is overwritten near the end of this method.
        val oldPosition = currentPosition
        if (currentPosition == position) {
            // The toast appears only on the first item, at offset 0, during a drag, and only for
            // an item with itemMedia 2 whose classId or fromRoute matches one of the listed
            // values.
            if (DetailFragment.detailViewModelOf(fragment).currentIndex() == 0 && positionOffset == 0f && isDragging) {
                DetailFragment.detailViewModelOf(fragment).currentFeed().let {
                    if (it?.itemMedia == 2) {
                        if (DetailFragment.detailViewModelOf(fragment).pageSource()?.classId == "-3") {
                            Toast.makeText(fragment.requireContext(), pager.context.getString(2131820730), Toast.LENGTH_SHORT).show()
                        } else if (DetailFragment.detailViewModelOf(fragment).pageSource()?.classId == "-5" || fragment.fromRoute == "/app/main/garnebex") {
                            Toast.makeText(fragment.requireContext(), pager.context.getString(2131820730), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // On the same page, the distance is the change in pixel offset, e.g. 300 then 500
            // gives -200.
            scrollDistance = (scrollOffset - positionOffsetPixels).toFloat()
            scrollOffset = positionOffsetPixels
        } else if (position > oldPosition) {
            // On a forward move, e.g. from page 0 at 900 to page 1 at 100 with 1000-pixel pages,
            // the distance is 900 - 1100 = -200.
            scrollDistance = (scrollOffset.toFloat() - (pageHeight(positionOffset, positionOffsetPixels) * (position - oldPosition) + positionOffsetPixels.toFloat()))
            scrollOffset = positionOffsetPixels
        } else {
            // On a backward move, both positions become absolute pixels, e.g. from page 1 at 100
            // to page 0 at 900 the distance is 1100 - 900 = 200.
            val pageHeight = pageHeight(positionOffset, positionOffsetPixels)
            scrollDistance =
                (scrollOffset.toFloat() + pageHeight * oldPosition - (positionOffsetPixels.toFloat() + position * pageHeight))
            scrollOffset = positionOffsetPixels
        }
        DetailFragment.detailViewModelOf(fragment).pastHalf().value = (positionOffset >= 0.5)
        // When d() is true, the distance is scaled by header height over pager height, so a
        // 200-pixel header under a 1000-pixel pager gets one fifth of it.
        if (fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.d()) {
            fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.a(
                fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).height.toFloat() / fragment.requireView().findViewById<NestedScrollViewPager2>(
                    ViewIds.detailVerticalPager
                ).height * scrollDistance
            )
        }

        currentPosition = position
        // The ratio is the distance over the pager height, e.g. -200 / 1000 = -0.2.
        DetailFragment.playerViewModelOf(fragment).scrollRatio().value =
            scrollDistance / fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).height
        fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).let {
            DetailFragment.forwardPageScrolled(fragment, it.scrollState, position, positionOffset)
        }
    }

    override fun b(position: Int) {
        // Positions beyond the feed list are ignored.
        if (position < DetailFragment.detailViewModelOf(fragment).feedList().size) {
            targetTag = (DetailFragment.detailViewModelOf(fragment).feedList()[position] as Feed).itemId
            // nextFeedId still holds the previous selection here, because the new id is stored in
            // it only later in this method.
            currentTag = DetailFragment.detailViewModelOf(fragment).channelSource()?.nextFeedId?.value
            if (currentTag != null) {
                DetailFragment.detailViewModelOf(fragment).channelSource()?.selectedFeedId?.value = targetTag
            }
            // prevFeedId changes only on an actual switch, so reselecting the same item leaves it
            // untouched.
            if (currentTag != targetTag) {
                DetailFragment.detailViewModelOf(fragment).channelSource()?.prevFeedId?.value = currentTag
            }
            targetTag?.let { targetId ->
                DetailFragment.playerViewModelOf(fragment).currentItemId().value = targetId
                // The callback publishes the switcher data and disables continued scrolling when a
                // previous or next neighbour exists.
                DetailFragment.detailViewModelOf(fragment).channelSource()?.buildSwitcherState(targetId) { data ->
                    DetailFragment.playerViewModelOf(fragment).switcherData().value = data
                    timber.log.Timber.tag("garnebex data switch data=${data.previous()?.indexDto()?.name()} ${data.current()?.indexDto()?.name()} ${data.next()?.indexDto()?.name()} ")
                    fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).setDisableContinueScroll(data.previous() != null || data.next() != null)
                }

                DetailFragment.detailViewModelOf(fragment).channelSource()?.markRead(targetId)
            }
            // Storing targetTag here makes it the currentTag read on the next selection.
            DetailFragment.detailViewModelOf(fragment).channelSource()?.nextFeedId?.value =
                targetTag
            // Clears the item's played flag and resets the shared progress to 0.
            DetailFragment.detailViewModelOf(fragment).playedStates().put((DetailFragment.detailViewModelOf(fragment).feedList()[position] as Feed).itemId, false)
            DetailFragment.detailViewModelOf(fragment).playProgress().value = 0
            // When d() is false, position and true are passed to the header pager's a.
            if (!fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.d()) fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.a(position, true)
            DetailFragment.detailViewModelOf(fragment).selectedFeed().value = DetailFragment.detailViewModelOf(fragment).currentFeed()
            DetailFragment.detailViewModelOf(fragment).currentFeed()?.itemId?.let {
                EventBus.get().post(SelectedItemEvent(it))
            }
        }
    }

    /**
     * State 1 sets isDragging, state 0 runs the settle work, and every other value takes the else
     * branch.
     */
    override fun a(state: Int) {
        super.a(state)
        isDragging = (state == 1)
        if (state == 0) {
            fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.b()
            DetailFragment.playerViewModelOf(fragment).switcherShown().value = false
            // Uses the tags left by the latest selection, then rebuilds the switcher data for
            // targetTag.
            DetailFragment.detailViewModelOf(fragment).channelSource()?.syncWatchedChannel(currentTag, targetTag)
            targetTag?.let { targetId ->
                DetailFragment.detailViewModelOf(fragment).channelSource()?.buildSwitcherState(targetId) { data ->
                    DetailFragment.playerViewModelOf(fragment).switcherData().value = data
                    timber.log.Timber.tag("garnebex data switch data=${data.previous()?.indexDto()?.name()} ${data.current()?.indexDto()?.name()} ${data.next()?.indexDto()?.name()} ")
                }
            }
        } else {
            fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader).viewPager.a()
            // The switcher is shown only if its data has a previous or next neighbour; otherwise
            // the shown flag is left unchanged.
            if (DetailFragment.playerViewModelOf(fragment).switcherData().value?.previous() != null || DetailFragment.playerViewModelOf(fragment).switcherData().value?.next() != null) {
                DetailFragment.playerViewModelOf(fragment).switcherShown().value = true
            }
        }
    }
}
