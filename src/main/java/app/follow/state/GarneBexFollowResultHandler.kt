/*
 * Boolean callback that, when called with true, asks the listener's button to follow using the
 * stored status, its user id and its context; when called with false, it reports failure through
 * followCallback.
 */
package app.follow.state

import app.follow.model.FollowStatus
import com.zensarel.hlg.ui.components.GarneBexFollowButton

internal class GarneBexFollowResultHandler(
    private val listener: TvFollowButtonClickListener,
    private val followStatus: FollowStatus?
) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            listener.button.follow(
                followStatus,
                listener.button.userId,
                listener.button.context
            )
        } else {
            listener.button.followCallback?.invoke(false)
        }
    }
}
