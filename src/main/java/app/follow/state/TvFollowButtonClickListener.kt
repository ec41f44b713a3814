/*
 * Handles taps on the TV follow button with the same store lookup and click event as the regular
 * follow button. It sends no tab name, and a separate result handler object deals with the login
 * outcome.
 */
package app.follow.state

import android.os.Bundle
import android.view.View
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.GarneBexFollowButton
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/**
 * Handles a TV follow tap. It starts the lottie action, passes the login result to
 * GarneBexFollowResultHandler, then logs the click.
 */
class TvFollowButtonClickListener(val button : GarneBexFollowButton) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // The cast throws if the bus holds a state of another type.
        val appState = EventBus.instance.state as AppState
        val followStatus = appState.userFollowState?.statusMap?.get(button.userId)
        button.findViewById<FeedActionLottieImage>(ViewIds.followLottie).playStartAnimation(true)
        // The handler receives this listener and the status that was read before login.
        UserManager.checkLogin(GarneBexFollowResultHandler(this, followStatus))
        val payload = Bundle()
        payload.putBoolean("is_cancel", followStatus==null||followStatus.followStatus!=0)
        payload.putString("user_id",button.userId)
        button.pos?.let {
            payload.putInt("pos",it + 1)
        }
        EventTracker.trackClick("FOLLOW_BUTTON","2129592",payload)
    }
}
