package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSnapshot

/**
 * A plain projection of the feed snapshot, used by ProfileStateMapper3.
 */
val ProfileStateSelector3: (AppState) -> FeedSnapshot = { it.feedSnapshot }
