package app.account

import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Follow state changes made elsewhere (e.g. on a Flutter page), put into the app store so every screen shows them. */
object FollowRepository {
    suspend fun updateFollow(userId: String, followStatus: FollowStatus) = withContext(Dispatchers.Main) {
        EventBus.post(FollowEvent(userId, followStatus))
    }
}
