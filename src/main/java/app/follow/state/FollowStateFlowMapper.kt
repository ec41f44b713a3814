package app.follow.state

import app.main.core.data.store.state.AppState
import app.main.core.data.store.state.FollowStateHolder
import com.zensarel.hlg.ui.components.HashTagFollowButton
import reactive.stream.StateStream

/**
 * 转换 AppState 流，只取关注设置变化
 */
class FollowStateFlowMapper(
    private val button: HashTagFollowButton
) : (StateStream<AppState>) -> StateStream<FollowStateHolder> {

    override fun invoke(stateStream: StateStream<AppState>): StateStream<FollowStateHolder> {
        return stateStream
            .map(FollowSettingsSelector)
            .distinctUntilChanged { old, new ->
                // 比较该话题的关注状态
                val oldStatus = old?.statuses?.get(button.groupId)
                val newStatus = new?.statuses?.get(button.groupId)
                // A null holder and a missing entry both read as null, so they count as equal, and
                // changes to other groups never emit.
                oldStatus == newStatus
            }
    }
}
