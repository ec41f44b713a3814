package app.flutter.channel

import app.account.FollowRepository
import app.follow.model.FollowStatus
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope

/**
 * FollowChannel.doFollow's work: saves the follow state that Dart sent and answers the call.
 * The state is [status] when given, else made from the two values; with either value missing
 * nothing is saved and the call still answers true. A failure answers error "-1".
 */
class FollowStatusCoroutine(
    private val userId: String,
    private val status: FollowStatus?,
    private val followStatus: Int?,
    private val followMeStatus: Int?,
    private val result: MethodChannel.Result
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val newStatus = status
                ?: if (followStatus != null && followMeStatus != null) FollowStatus(followStatus, followMeStatus) else null
            if (newStatus != null) {
                FollowRepository.updateFollow(userId, newStatus)
            }
            result.success(true)
        } catch (t: Throwable) {
            result.error("-1", t.message, null)
        }
    }
}
