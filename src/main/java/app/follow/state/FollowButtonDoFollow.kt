/*
 * Sends a follow request for a user, copying both status fields from the given status. It reports
 * success or failure through the button's callback and shows a toast on failure.
 */
package app.follow.state

import android.content.Context
import android.widget.Toast
import app.api.FollowApi
import app.follow.model.FollowStatus
import com.zensarel.hlg.ui.components.FollowButton

internal suspend fun doFollow(button : FollowButton,followStatus : FollowStatus?, userId : String?, context: Context)
{
    try
    {
        // With no known status, nothing is sent and the callback is not invoked.
        if(followStatus==null)
            return
        FollowApi.followAndReport(userId.toString(), FollowStatus(followStatus.followStatus, followStatus.followMeStatus))
        button.followCallback?.invoke(true)
    }
    catch (tr:Throwable) {
        // A thrown error's own message is shown when it has one; otherwise a fixed message is
        // shown.
        if (tr.message.isNullOrEmpty()) {
            Toast.makeText(context, 2131820923, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, tr.message, Toast.LENGTH_SHORT).show()
        }
        button.followCallback?.invoke(false)
    }
}
