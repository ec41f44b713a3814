/*
 * Toggles a feed's collect interaction on tap, but only for a logged-in user whose collect
 * animation is idle. A collected feed gets its animation flagged as playing and a
 * removeCommentInteract call. Any other feed starts the animation and gets an addCommentInteract
 * call. Both branches log the same click, differing only in the boolean given to buildFeedBundle,
 * and run the request in a new MainScope coroutine.
 */
package feed.detail.listeners

import android.view.View
import android.widget.Toast
import app.api.InteractHelper
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.flutter.channel.ViewIds
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CollectImageButton
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CollectClickListener(private val collectButton: CollectImageButton, private val feed: Feed?) :View.OnClickListener {
    override fun onClick(view: View) {
        // 仅在已登录且收藏动画未在播放时处理点击
        if (UserManager.UserSessionHolder.isLoggedIn()) {
            // While the lottie view reports isPlaying, taps do nothing, which blocks repeated
            // toggles.
            if (!collectButton.findViewById<FeedActionLottieImage>(ViewIds.detailCollect).isPlaying){
                // Only a true result takes the remove branch; any other result falls to the add
                // branch.
                if (collectButton.isCollected() == true){
                    collectButton.findViewById<FeedActionLottieImage>(ViewIds.detailCollect).isPlaying = true
                    EventTracker.trackClick("COLLECT_BUTTON", "879192", FeedReporter.buildFeedBundle(feed, null, true))
                    MainScope().launch {
                        try {
                            // A null feed sends a null itemId. A failure shows its message in a
                            // short toast, and a failure without a message shows nothing.
                            InteractHelper.removeCommentInteract(feed?.itemId)
                        } catch (e: Exception) {
                            e.message?.let {
                                Toast.makeText(collectButton.context, it,Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    collectButton.findViewById<FeedActionLottieImage>(ViewIds.detailCollect).playStartAnimation(true)
                    EventTracker.trackClick("COLLECT_BUTTON", "879192", FeedReporter.buildFeedBundle(feed, null, false))
                    MainScope().launch {
                        try {
                            InteractHelper.addCommentInteract(feed?.itemId)
                        } catch (e: Exception) {
                            e.message?.let {
                                Toast.makeText(collectButton.context, it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
