/*
 * Shows a full-size screen guide over a detail container once, when the feed's guide type is 3,
 * the caller allows it and the MMKV flag is still set. observeDetail adds the view, clears the
 * flag and registers observers for item-id changes, app events, pause events and swipe events.
 * Those observers end in removeGuideView, while finishing the guide sets the player state to 2
 * before removing it. remove delays removal by two seconds and acts only if the guide was added.
 */
package app.detail.guide

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.media.GlobalMmkvHolder
import app.detail.FeedDetailViewModel
import app.detail.PlayerStateViewModel
import app.detail.GlobalPlayerStateViewModel
import app.detail.guideType
import app.detail.pauseEvent
import app.detail.swipeEvent
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.garnebex.ScreenGuideView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenGuideHolder(val fragment: Fragment, private val container: ViewGroup, private val canShow: Boolean, val feed: Feed?) {

    /**
     * Set only when observeDetail adds the view; while false, remove does nothing.
     */
    private var guideShown = false
    private lateinit var guideView: ScreenGuideView

    fun remove() {
        if (guideShown) {
            MainScope().launch {
                delay(2000)
                removeGuideView()
            }
        }
    }

    fun removeGuideView() {
        // The id lookup skips removal when the view was never added or is already gone, so the
        // lateinit field is not read then.
        if (container.findViewById<View>(R.id.detail_screen_guide_view) != null) {
            container.removeView(guideView)
        }
        // Cleared on every call, even when no guide view was found.
        GlobalMmkvHolder.mmkv.putBoolean(KEY_EVER_SHOW_SCREEN_GUIDE, false)
    }

    fun observeDetail(viewLifecycleOwner: LifecycleOwner, detailModel: FeedDetailViewModel, appViewModel: GlobalPlayerStateViewModel, stateProvider: PlayerStateViewModel) {
        if (detailModel.guideType(feed) == 3 &&
            canShow &&
            GlobalMmkvHolder.mmkv.getBoolean(KEY_EVER_SHOW_SCREEN_GUIDE, true)
        ) {
            guideView = ScreenGuideView(fragment.requireContext())
            container.addView(guideView, MATCH_PARENT, MATCH_PARENT)
            guideShown = true
            guideView.setCompletionCallback {
                stateProvider.state.value = 2
                removeGuideView()
            }
            guideView.setId(R.id.detail_screen_guide_view)
            // Cleared as soon as the guide is added, so later holders will not show it again even
            // if this one is removed early.
            GlobalMmkvHolder.mmkv.putBoolean(KEY_EVER_SHOW_SCREEN_GUIDE, false)
            detailModel.allTabViewModel?.currentItemId?.observe(viewLifecycleOwner, ScreenFeedObserver(this))
            appViewModel.events.observe(viewLifecycleOwner, ScreenGuideObserver(this))
            detailModel.pauseEvent().observe(viewLifecycleOwner, ScreenStateObserver(this))
            detailModel.swipeEvent().observe(viewLifecycleOwner, ScreenHiddenObserver(this))
        }
    }

    companion object {

        /**
         * MMKV key whose missing value reads as true, meaning the screen guide may still be shown.
         */
        private const val KEY_EVER_SHOW_SCREEN_GUIDE = "show_screen_guide"
    }
}
