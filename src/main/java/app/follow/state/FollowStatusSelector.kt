package app.follow.state

import app.store.state.AppState
import app.store.state.FeedLabelConfig
import com.zensarel.hlg.ui.components.FollowButton
import o.d.r_2

class FollowStatusSelector(val button : FollowButton) : (r_2<AppState>) -> r_2<FeedLabelConfig?>
{
    override fun invoke(it: r_2<AppState>): r_2<FeedLabelConfig?>
    {
        // The lambda counts two configs as equal when both give the same status for button.userId.
        // A null config counts as a missing status.
        return it.b(AppFollowStateSelector).b { old, new ->
            old?.followStatuses?.get(button.userId) == new?.followStatuses?.get(button.userId)
        }
    }
}
