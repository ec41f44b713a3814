/*
 * Selects the shareState slice of AppState for ShareStateFlow's select call.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.ShareState

object ShareStateSelector: (AppState)->ShareState {
    override fun invoke(state: AppState): ShareState {
        return state.shareState
    }

}
