/*
 * Handles taps on a LikeImageView in the same way the button listener does, but it reads and
 * clears isDoubleTap. On the unlike path it calls likeViewUpdateCoroutine to remove the like. Both
 * request paths show failures only as toasts.
 */
package feed.detail.listeners

import android.view.View
import android.widget.Toast
import app.flutter.channel.ViewIds
import app.media.MmkvLikeConfig
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.components.feed.LikeImageView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LikeViewClickListener(
    private val view: LikeImageView,
    private val feed: Feed?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checkLogin = UserManager.checkLogin()
        if (!checkLogin) return
        val likeImage = view.findViewById<FeedActionLottieImage>(ViewIds.detailLike)
        // Clicks without a login are dropped, and taps are ignored while the like animation is
        // playing.
        if (likeImage.isPlaying) return

        // A liked value of null or false takes the like path.
        if (view.liked == true) {
            view.findViewById<FeedActionLottieImage>(ViewIds.detailLike).playCancelAnimation(true)
            EventTracker.trackClick(
                action = "LIKE_BUTTON", eventId = "879195",
                bundle = FeedReporter.buildFeedBundle(feed, null, true)?.apply {
                    // The flag is reported, then reset. A null bundle skips this step and leaves
                    // the flag set.
                    this.putBoolean("double_tap", view.isDoubleTap.also { view.isDoubleTap = false })
                }
            )
            MainScope().launch {
                likeViewUpdateCoroutine(view, feed)
            }
        } else {
            // The tip toast appears only while isLikeEnabled is true, and disableLike follows it.
            if (MmkvLikeConfig.isLikeEnabled) {
                Toast.makeText(view.context, view.context.getString(R.string.like_tip_text), Toast.LENGTH_SHORT).show()
                MmkvLikeConfig.disableLike()
            }
            // The start animation plays before the request, so the icon updates before the server
            // answers.
            view.findViewById<FeedActionLottieImage>(ViewIds.detailLike).playStartAnimation(true)
            EventTracker.trackClick(
                action = "LIKE_BUTTON", eventId = "879195",
                bundle = FeedReporter.buildFeedBundle(feed, null, false)?.apply {
                    this.putBoolean("double_tap", view.isDoubleTap.also { view.isDoubleTap = false })
                }
            )
            MainScope().launch {
                likeViewLikeCoroutine(view, feed)
            }
        }
    }
}
