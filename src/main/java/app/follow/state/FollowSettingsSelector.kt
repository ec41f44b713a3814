package app.follow.state

import app.store.state.AppState
import app.store.state.FollowStateHolder

/**
 * Maps AppState to its followState. Unlike the config selectors, it never returns null.
 */
internal object FollowSettingsSelector : (AppState)->FollowStateHolder
{
    override fun invoke(appState: AppState): FollowStateHolder
    {
        return appState.followState
    }
}
