/*
 * Picks the feed slice out of the app state for FeedSliceMapper.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSlice

object FeedSliceSelector : (AppState) -> FeedSlice {
        override fun invoke(appState: AppState): FeedSlice = appState.feedSlice
    }
