package feed.detail.listeners

import app.store.AppState
import app.store.CollectState

/**
 * The same projection as CollectButtonStateSelector, used by the image-view flow.
 */
object CollectViewStateSelector: (AppState)->CollectState {
    override fun invoke(state: AppState): CollectState {
        return state.collectState
    }
}
