package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.UserFollowState
import com.zensarel.hlg.ui.components.GarneBexFollowButton
import o.d.r_2

class TvFollowStatusSelector(val button : GarneBexFollowButton) : (r_2<AppState>) -> r_2<UserFollowState?>
{
    override fun invoke(it: r_2<AppState>): r_2<UserFollowState?>
    {
        // The lambda counts two configs as equal when both give the same status for button.userId.
        // A null config counts as a missing status.
        return it.b(FollowStateSelector).b { old, new ->
            old?.statusMap?.get(button.userId) == new?.statusMap?.get(button.userId)
        }
    }
}
