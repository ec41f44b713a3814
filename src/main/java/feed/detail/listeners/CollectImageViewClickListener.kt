/*
 * Toggles the collect state on tap. It acts only for a logged-in user and only while no collect
 * animation is playing. It then plays an animation, reports a click event and runs the holder's
 * add or remove work in a coroutine.
 */
package feed.detail.listeners

import android.view.View
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CollectImageView
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class  CollectImageViewClickListener(private val collectView: CollectImageView, private val feed: Feed?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The isPlaying check drops taps while an animation runs, so quick repeated taps cannot
        // start overlapping toggles.
        if (UserManager.isLogin() && !collectView.findViewById<FeedActionLottieImage>(
                ViewIds.detailCollect).isPlaying) {
            // A null collectedFlag is not equal to true, so it takes the else branch.
            if (collectView.collectedFlag == true) {
                collectView.findViewById<FeedActionLottieImage>(ViewIds.detailCollect).playCancelAnimation(true)
                // The last argument of buildFeedBundle is true here and false in the other branch,
                // matching collectedFlag.
                EventTracker.trackClick(
                    "COLLECT_BUTTON",
                    "879192",
                    FeedReporter.buildFeedBundle(feed, null, true)
                )

                // Each tap builds its own MainScope, so the holder's work runs on the main
                // dispatcher.
                MainScope().launch {
                    CollectImageViewHolder(collectView, feed).collectViewAdd()
                }
            } else {
                // This path is taken when collectedFlag is false or null.
                collectView.findViewById<FeedActionLottieImage>(ViewIds.detailCollect)
                    .playStartAnimation(true)
                EventTracker.trackClick(
                    "COLLECT_BUTTON",
                    "879192",
                    FeedReporter.buildFeedBundle(feed, null, false)
                )

                MainScope().launch {
                    CollectImageViewHolder(collectView, feed).collectViewRemove()
                }
            }
        }
    }
}
