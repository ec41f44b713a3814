/*
 * Picks the feed slice out of the app state; ProfileStateMapper selects with it.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice

object ProfileStateSelector : (AppState) -> FeedSlice {
    override fun invoke(state: AppState): FeedSlice = state.feedSlice
}
