/*
 * Selects the group follow state, which is non-null, from the app state for store subscriptions.
 */
package app.follow.state

import app.media.store.state.AppState
import app.media.store.state.GroupFollowState

internal object FollowSettingsSelector : (AppState)->GroupFollowState
{
    override fun invoke(appState: AppState): GroupFollowState
    {
        return appState.groupFollowState
    }
}
