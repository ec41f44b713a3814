/*
 * Routes integer playback codes from the player to the detail page. Code 10209 fires the
 * auto-slide event. Code 10208 records completion, refreshes share info and reports the end once.
 * Codes 701 and 702 toggle the network-blocking flag. Code 3 reports a play and hides loading.
 * Null and any other code do nothing.
 */
package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import app.detail.autoSlideEvent
import app.detail.isRollEnter

class PlaybackEventObserver<T>(val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        when (integer) {
            10209 -> {
                // Creating a new Any() each time makes every emission a distinct value.
                fragment.detailModel.autoSlideEvent().value = Any()
            }
            10208 -> {
                val feed = fragment.feed
                if (feed != null) {
                    val itemId = feed.itemId
                    if (itemId != null) {
                        // Completion is keyed by item id; a feed without an id is not recorded.
                        fragment.detailModel.completeMap()[itemId] = true
                    }
                    val shareModel = feed.feedShareModel
                    if (shareModel != null) {
                        val type = shareModel.shareInfo()
                        fragment.requireView().findViewById<DetailBottomView>(ViewIds.videoBottomView)
                            .setShareInfo(type, "wechat")
                    }
                }
                // playEndReported is a field on the fragment, so the end event is tracked once for
                // that fragment even if 10208 arrives repeatedly. Completion and share info still
                // update each time.
                if (!fragment.playEndReported) {
                    fragment.playEndReported = true
                    // If buildFeedBundle returns null, apply is skipped and the event is sent with
                    // a null bundle.
                    EventTracker.trackClick("PLAY_WORK_ENDED", "2129468",
                        FeedReporter.buildFeedBundle(fragment.feed)?.apply {
                            putBoolean("is_comment_click", fragment.detailModel.isCommentClick())
                            putString("page_source", fragment.detailModel.pageSource())
                        })
                }
            }
            // buffering started
            701 -> {
                fragment.requireView().findViewById<PlayerProgressContainer>(ViewIds.progressContainer).netWorkBlocking = true
            }
            // buffering ended
            702 -> {
                fragment.requireView().findViewById<PlayerProgressContainer>(ViewIds.progressContainer).netWorkBlocking = false
            }
            3 -> {
                // Unlike the end event, this has no guard, so each code 3 sends one V_PLAY event.
                EventTracker.trackClick("V_PLAY", "2135751",
                    FeedReporter.buildFeedBundle(fragment.feed)?.apply {
                        putString("play_place", "detail")
                        putString("enter_type_hlg", if (fragment.detailModel.isRollEnter()) "roll" else "click")
                    })
                fragment.requireView().findViewById<PlayerProgressContainer>(ViewIds.progressContainer).hideLoading()
            }
        }
    }
}
