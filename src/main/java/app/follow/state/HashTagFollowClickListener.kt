/*
 * Handles a click on a hashtag follow button by flipping the group's follow status optimistically.
 * It reads the current status from shared app state, logs a tracking event, posts the flipped
 * status on the event bus, then sends the same change to the hashtag service. If the request does
 * not succeed, the finally step posts the original status again and reports false to the button's
 * followCallback, so listeners return to the earlier state.
 */
package app.follow.state

import android.os.Bundle
import android.view.View
import app.account.BaseApi
import app.api.HashTagService
import app.base.event.EventBus
import app.base.event.model.FollowEvent2
import app.media.store.state.AppState
import app.event.EventTracker
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.follow.HashTagFollowPost
import com.zensarel.hlg.ui.components.HashTagFollowButton

internal class HashTagFollowClickListener(
    val button: HashTagFollowButton,
    val hashTagName: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A hidden button ignores clicks
        if (button.alpha == 0f) return
        val groupId = button.gid ?: return

        val appHolder = EventBus.get().getState<AppState>().groupFollowState
        // A group with no stored entry counts as status 1, so the click sends 0; a stored 0 sends
        // 1 and is tracked as is_cancel true.
        val currentFollowStatus = appHolder.statusMap[groupId]?.followStatus ?: 1

        val trackEventContent = Bundle().apply {
            putString("hashtag_id", groupId)
            putString("hashtag_name", hashTagName)
            putBoolean("is_cancel", currentFollowStatus == 0)
        }
        EventTracker.trackClick("FOLLOW_HASHTAG_BUTTON", "2499659", trackEventContent)

        EventBus.get().post(FollowEvent2(
            groupId,
            FollowStatus(if (currentFollowStatus == 0) 1 else 0)
        ))

        // Set only in success, so finally can tell whether to roll back.
        var succeeded = false
        BaseApi.requestApi(
            block = {
                HashTagService.createService().changeFollowStatus(
                    HashTagFollowPost(
                        groupId,
                        if (currentFollowStatus == 0) 1 else 0
                    )
                )
            },
            context = button.context,
            success = {
                succeeded = true
                button.followCallback?.invoke(true)
            },
            crash = FollowUpdateCoroutine(groupId, currentFollowStatus, this),
            finally = {
                if (!succeeded) {
                    EventBus.get().post(
                        FollowEvent2(
                            groupId,
                            FollowStatus(currentFollowStatus)
                        )
                    )
                    button.followCallback?.invoke(false)
                }
            }
        )
    }
}
