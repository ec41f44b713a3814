package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.UserFollowState

/**
 * Maps AppState to its followState. Unlike the config selectors, it never returns null.
 */
internal object FollowSettingsSelector : (AppState)->UserFollowState
{
    override fun invoke(appState: AppState): UserFollowState
    {
        return appState.userFollowState
    }
}
