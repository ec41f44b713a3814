package feed.detail.listeners

import app.store.AppState
import app.store.ShareState

/**
 * Passes the whole share state through. ShareStateFlow narrows it per button.
 */
object ShareStateSelector: (AppState)->ShareState {
    override fun invoke(state: AppState): ShareState {
        return state.shareState
    }

}
