/*
 * Narrows a subscription to the user follow state. It drops updates where the TV button user's
 * entry is unchanged, for example when only another user's status changed.
 */
package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.UserFollowState
import com.zensarel.hlg.ui.components.GarneBexFollowButton
import org.rekotlin.Subscription

class TvFollowStatusSelector(val button : GarneBexFollowButton) : (Subscription<AppState>) -> Subscription<UserFollowState?>
{
    override fun invoke(it: Subscription<AppState>): Subscription<UserFollowState?>
    {
        return it.select(FollowStateSelector).skipRepeats { old, new ->
            old?.statusMap?.get(button.userId) == new?.statusMap?.get(button.userId)
        }
    }
}
