/*
 * Pulls the nullable user follow state out of the app state; the TV status selector uses it.
 */
package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.UserFollowState

internal object FollowStateSelector : (AppState)->UserFollowState?
{
    override fun invoke(appState: AppState): UserFollowState?
    {
        return appState.userFollowState
    }
}
