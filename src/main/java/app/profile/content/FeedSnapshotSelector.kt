/*
 * Picks the feed snapshot slice out of the whole app state.
 */
package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSnapshot

val FeedSnapshotSelector: (AppState) -> FeedSnapshot = { it.feedSnapshot }
