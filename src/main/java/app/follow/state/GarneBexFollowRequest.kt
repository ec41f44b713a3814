/*
 * Sends the stored follow and follow-me status for the user through FollowApi when invoked from a
 * coroutine, then reports the outcome to the button's followCallback. On any thrown error it shows
 * a toast with the exception message, or the follow_failed string when that message is null or
 * empty.
 */
package app.follow.state

import android.content.Context
import android.widget.Toast
import app.api.FollowApi
import app.follow.model.FollowStatus
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.GarneBexFollowButton

/**
 * Sends a follow change for a GarneBex button and reports the outcome through followCallback.
 */
internal class GarneBexFollowRequest(
    private val button: GarneBexFollowButton,
    private val followStatus: FollowStatus?,
    private val userId: String?,
    private val context: Context
) {

    suspend operator fun invoke() {
        try {
            // A null status returns at once, with no request, toast or callback.
            val status = followStatus ?: return

            FollowApi.followAndReport(
                userId.toString(),
                FollowStatus(status.followStatus, status.followMeStatus)
            )

            button.followCallback?.invoke(true)
        } catch (e: Throwable) {
            if (e.message.isNullOrEmpty()) {
                Toast.makeText(context, R.string.follow_failed, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
            }
            button.followCallback?.invoke(false)
        }
    }
}
