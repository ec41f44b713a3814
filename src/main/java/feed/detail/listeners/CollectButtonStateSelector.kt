package feed.detail.listeners

import app.store.AppState
import app.store.CollectState

/**
 * Returns the whole collect state. Per-item filtering is done by CollectButtonStateFlow.
 */
object CollectButtonStateSelector : (AppState) -> CollectState {
    override fun invoke(state: AppState): CollectState {
        return state.collectState
    }
}
