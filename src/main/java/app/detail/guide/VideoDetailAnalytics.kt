package app.detail.guide

import android.os.Bundle
import app.detail.isRollEnter
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.zensarel.hlg.ui.detail.DetailBaseFragment

/**
 * The video post page's event reports (its author click and its landscape overlay,
 * `HorizontalContentView`): each carries the post's feed bundle with the page's source and entry,
 * as the page's own events do.
 */
class VideoDetailAnalytics(private val page: DetailBaseFragment) {

    /** The play button's state at the click that showed the overlay ("play" or "pause"). */
    private var clickType: String? = null

    private fun params(): Bundle = FeedReporter.buildFeedBundle(page.feed).apply {
        putString("page_source", page.detailModel.pageSource)
        putString("enter_type", if (page.detailModel.isRollEnter()) "roll" else "click")
    }

    /** The page's event parameters, for the reports other parts of the page make (its long-press menu's save). */
    fun eventParams(): Bundle = params()

    fun setClickType(type: String) {
        clickType = type
    }

    /** The landscape overlay's play button, with the state it had when clicked. */
    fun report(type: String) {
        EventTracker.trackClick("HORIZONTAL_PLAY_BUTTON", "", params().apply { putString("click_type", type) })
    }

    /** The landscape overlay's back button (back to portrait). */
    fun reportBack() {
        EventTracker.trackClick("HORIZONTAL_BACK", "", params())
    }

    fun reportShow() {
        EventTracker.trackEvent("HORIZONTAL_SCREEN_SHOW", "", params().apply { putString("click_type", clickType) })
    }

    fun reportExposure() {
        EventTracker.trackExposure(page.feed?.itemId, "HORIZONTAL_SCREEN", params())
    }

    fun trackAuthorClick() {
        EventTracker.trackClick("VIDEO_AUTHOR", "", params())
    }
}
