/*
 * Places a full-size channel guide overlay over a detail container and takes it down again.
 * observeDetail subscribes to a trigger whose true values call show. show then checks the one-time
 * guide state and guide type 1, adds the view, marks it shown, and wires swipe and item-id
 * observers that remove it. remove schedules removal two seconds later, and only if show added the
 * view.
 */
package app.detail.guide

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.media.GuideState
import app.detail.FeedDetailViewModel
import app.detail.guideType
import app.detail.swipeEvent
import app.detail.channelGuideTrigger
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.garnebex.DetailGuideView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChannelGuideHolder(val fragment: Fragment, private val container: ViewGroup, val feed: Feed?) {

    /**
     * Set only once show adds the view; while false, remove does nothing.
     */
    private var guideShown = false
    private lateinit var guideView: DetailGuideView

    fun remove() {
        if (guideShown) {
            MainScope().launch {
                delay(2000)
                removeGuideView()
            }
        }
    }

    fun removeGuideView() {
        // Looking the view up by id skips removal when the guide was never added or is already
        // gone, so the lateinit field is not read in those cases.
        if (container.findViewById<View>(R.id.detail_guide_view) != null) {
            container.removeView(guideView)
        }
    }

    fun observeDetail(viewLifecycleOwner: LifecycleOwner, detailModel: FeedDetailViewModel) {
        detailModel.channelGuideTrigger().observe(viewLifecycleOwner, ChannelGuideOwnerObserver(this, viewLifecycleOwner, detailModel))
    }

    fun show(viewLifecycleOwner: LifecycleOwner, detailModel: FeedDetailViewModel) {
        /**
         * 频道feed id变化，隐藏引导view
         */
        detailModel.allTabViewModel?.currentItemId?.observe(viewLifecycleOwner, ChannelFeedObserver(this))
        // The item-id observer above is registered on every call, even when the conditions here
        // fail and no guide is shown.
        if (GuideState.needShowChannelGuide() && detailModel.guideType(feed) == 1) {
            guideView = DetailGuideView(fragment.requireActivity()).apply {
                setCompletionCallback {
                    removeGuideView()
                }
            }
            container.addView(guideView, MATCH_PARENT, MATCH_PARENT)
            guideShown = true
            GuideState.setChannelGuideShown()
            guideView.setId(R.id.detail_guide_view)
            detailModel.swipeEvent().observe(viewLifecycleOwner, ChannelGuideVisibilityObserver(this))
        }
    }
}
