package app.follow.state

import app.store.state.AppState
import app.store.state.FeedLabelConfig

/**
 * Maps AppState to its feedLabelConfig, which may be null.
 */
internal object AppFollowStateSelector : (AppState)->FeedLabelConfig?
{
    override fun invoke(appState: AppState): FeedLabelConfig?
    {
        return appState.feedLabelConfig
    }
}
