/*
 * Selects the collectState slice of AppState for CollectViewStateFlow's select call.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.CollectState

object CollectViewStateSelector: (AppState)->CollectState {
    override fun invoke(state: AppState): CollectState {
        return state.collectState
    }
}
