/*
 * Handles a tap on a follow button. It looks up the follow status of the button's user in the
 * global store and runs the button's before-click hook. It then asks for login, and either follows
 * or reports failure through the button's callback. Finally it logs a click event.
 */
package app.follow.state

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.FollowButton

class FollowButtonClickListener(val button : FollowButton) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val appState = EventBus.instance.state as AppState
        // The status is read before login, so the follow step gets the value seen at tap time. It
        // is null when there is no state or no entry for the user.
        val followStatus = appState.userFollowState?.statusMap?.get(button.userId)
        button.beforeClick?.invoke()
        UserManager.loginFromTopActivity {
            if (it) {
                button.doFollow(followStatus, button.userId, button.context)
            } else {
                 button.followCallback?.invoke(false)
            }
        }

        val payload = Bundle()
        payload.putBoolean("is_cancel", followStatus==null||followStatus.followStatus!=0)
        payload.putString("user_id",button.userId)
        button.tabName?.let{
            payload.putString("tab_name",it)
        }
        button.pos?.let {
            // The position is logged one-based, so pos 0 is sent as 1.
            payload.putInt("pos",it + 1)
        }
        EventTracker.trackClick("FOLLOW_BUTTON","2129592",payload)
    }
}
