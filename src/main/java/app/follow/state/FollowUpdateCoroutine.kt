/*
 * After a follow request finishes, posts a FollowEvent2 with the group id and the status given at
 * construction. It then calls the button's follow callback with false.
 */
package app.follow.state

import app.base.event.EventBus
import app.base.event.model.FollowEvent2
import app.follow.model.FollowStatus
import retrofit2.Response as ApiResponse

/**
 * 更新关注状态协程
 */
internal class FollowUpdateCoroutine(
    private val groupId: String,
    private val currentStatus: Int,
    private val listener: HashTagFollowClickListener
) : suspend (Any?) -> Unit {

    /**
     * The response is ignored.
     */
    override suspend fun invoke(response: Any?) {
        EventBus.get().post(
            FollowEvent2(
                groupId = groupId,
                status = FollowStatus(currentStatus)
            )
        )
        listener.button.followCallback?.invoke(false)
    }
}
