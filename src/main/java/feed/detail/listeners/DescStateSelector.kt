/*
 * Selector that takes the commentData part of the app state.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState

object DescStateSelector : Function1<AppState, DetailState> {
    override fun invoke(state: AppState): DetailState = state.commentData
}
