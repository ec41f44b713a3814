/*
 * Handles taps on a LikeImageButton. After a login check, it toggles the like: it plays the cancel
 * or start animation, tracks the click, then launches the unlike or like request in a fresh
 * MainScope coroutine. The animation runs before the request, so the icon changes before any reply
 * arrives.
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
import com.zensarel.hlg.ui.components.feed.LikeImageButton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LikeButtonClickListener(
    val button: LikeImageButton,
    val feed: Feed?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checkLogin = UserManager.checkLogin()
        // A click from a user who is not logged in is dropped here.
        if (!checkLogin) return
        val likeImage = button.findViewById<FeedActionLottieImage>(ViewIds.detailLike)
        // Taps are ignored while the like animation plays, so a second toggle cannot start partway
        // through one.
        if (likeImage.isPlaying) return

        // A liked value of null counts as not liked and takes the like path.
        if (button.liked == true) {
            button.findViewById<FeedActionLottieImage>(ViewIds.detailLike).playCancelAnimation(true)
            EventTracker.trackClick(
                action = "LIKE_BUTTON", eventId = "879195",
                bundle = FeedReporter.buildFeedBundle(feed, null, true)?.apply {
                    // also() reports the pending double-tap value and then clears it. If
                    // buildFeedBundle returns null, apply is skipped and the flag stays set.
                    this.putBoolean("double_tap", button.doubleTapPending.also { button.doubleTapPending = false })
                }
            )
            // Here the unlike request catches its own failures, as the like path below does.
            MainScope().launch {
                UnlikeErrorCoroutine(this@LikeButtonClickListener).execute()
            }
        } else {
            // The like tip toast shows only while isLikeEnabled is true, and disableLike is called
            // right after it.
            if (MmkvLikeConfig.isLikeEnabled) {
                Toast.makeText(button.context, button.context.getString(R.string.like_tip_text), Toast.LENGTH_SHORT).show()
                MmkvLikeConfig.disableLike()
            }
            button.findViewById<FeedActionLottieImage>(ViewIds.detailLike).playStartAnimation(true)
            // The third argument to buildFeedBundle is false here and true on the unlike path.
            EventTracker.trackClick(
                action = "LIKE_BUTTON", eventId = "879195",
                bundle = FeedReporter.buildFeedBundle(feed, null, false)?.apply {
                    this.putBoolean("double_tap", button.doubleTapPending.also { button.doubleTapPending = false })
                }
            )
            MainScope().launch {
                likeButtonLikeCoroutine(button, feed)
            }
        }
    }
}
