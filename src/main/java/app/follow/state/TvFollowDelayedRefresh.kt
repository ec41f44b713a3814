/*
 * Waits 900 ms without blocking, then updates the button from the given state's entry for key. It
 * passes null if that entry is absent.
 */
package app.follow.state

import app.media.store.state.UserFollowState
import com.zensarel.hlg.ui.components.GarneBexFollowButton
import kotlinx.coroutines.delay

internal suspend fun refreshFollowStatus(key : String, button : GarneBexFollowButton,state: UserFollowState)
{
    delay(900L)
    val lastFollow = state.statusMap?.get(key)
    button.updateFollowButton(lastFollow)
}
