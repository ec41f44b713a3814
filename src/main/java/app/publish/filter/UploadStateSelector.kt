/*
 * Returns AppState.feedSlice, possibly null; uploadStateMapper selects through it.
 */
package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.FeedSlice

val uploadStateSelector: (AppState) -> FeedSlice? = { it.feedSlice }
