/*
 * Handles a tap on a hashtag follow button by flipping the follow status stored for the button's
 * id. It reads the current status from the app state held by the event bus and posts the flipped
 * value as an event right away. A request then sends the same value to the hashtag service. On
 * success the button's callback gets true; on failure or crash the old status is posted back and
 * the callback gets false.
 */
package app.follow.ui

import android.os.Bundle
import android.view.View
import app.account.BaseApi
import app.api.HashTagService
import app.base.event.EventBus
import app.base.event.model.FollowStatusEvent
import app.media.store.state.AppState
import app.event.EventTracker
import app.follow.model.HashTagFollowStatus
import com.zensarel.hlg.model.follow.HashTagFollowPost
import com.zensarel.hlg.ui.components.HashTagFollowButton

class HashTagFollowClickListener(private val button: HashTagFollowButton, private val hashtagName: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A fully transparent button ignores taps.
        if (button.alpha == 0f) return
        // A button without a gid does nothing and sends no tracking event.
        button.gid?.let { id ->
            val appState = (EventBus.get().state as AppState)
            val followStatusMap = appState.groupFollowState.statusMap
            // An id with no entry counts as status 1. Status 1 sets isCancel false, so the tap
            // posts and sends 0; an entry of 0 posts and sends 1.
            val status = followStatusMap?.get(id)?.followStatus ?: 1
            val isCancel = status == 0
            val param = Bundle().apply {
                putString("hashtag_id", id)
                putString("hashtag_name", hashtagName)
                putBoolean("is_cancel", isCancel)
            }
            EventTracker.trackClick("FOLLOW_HASHTAG_BUTTON", "2499659", param)
            val newStatus = !isCancel
            // Show the new status at once; the failure callbacks put the old one back.
            EventBus.get().post(FollowStatusEvent(id, HashTagFollowStatus(if (newStatus) 0 else 1)))
            BaseApi.requestApi(success = {
                button.followCallback?.invoke(true)
            }, failure = {
                EventBus.get().post(FollowStatusEvent(id, HashTagFollowStatus(status)))
                button.followCallback?.invoke(false)
            }, crash = {
                EventBus.get().post(FollowStatusEvent(id, HashTagFollowStatus(status)))
                button.followCallback?.invoke(false)
            }, block = {
                HashTagService.createService().changeFollowStatus(HashTagFollowPost(id, if (!newStatus) 1 else 0))
            }, context = button.context)
        }
    }
}
