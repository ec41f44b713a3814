package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.PublishProgressSlice

/**
 * Picks the progress slice from the app state, which may be null.
 */
val progressStateSelector: (AppState) -> PublishProgressSlice? = { it.progressSlice }
