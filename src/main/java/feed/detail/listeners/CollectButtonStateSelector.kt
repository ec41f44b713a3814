/*
 * Selects the collectState slice of AppState for CollectButtonStateFlow's select call.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.CollectState

object CollectButtonStateSelector : (AppState) -> CollectState {
    override fun invoke(state: AppState): CollectState {
        return state.collectState
    }
}
