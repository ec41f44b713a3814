/*
 * Narrows an AppState subscription to the follow settings through FollowSettingsSelector. It
 * passes an update only when this button's group status changes, so changes to other group ids
 * reach the button no more.
 */
package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.GroupFollowState
import com.zensarel.hlg.ui.components.HashTagFollowButton
import org.rekotlin.Subscription

/**
 * 转换 AppState 流，只取关注设置变化
 */
class FollowStateFlowMapper(
    private val button: HashTagFollowButton
) : (Subscription<AppState>) -> Subscription<GroupFollowState> {

    override fun invoke(stateStream: Subscription<AppState>): Subscription<GroupFollowState> {
        return stateStream
            .select(FollowSettingsSelector)
            .skipRepeats { old, new ->
                // 比较该话题的关注状态
                val oldStatus = old?.statusMap?.get(button.gid)
                val newStatus = new?.statusMap?.get(button.gid)
                // Two missing entries compare equal, so that update is skipped.
                oldStatus == newStatus
            }
    }
}
