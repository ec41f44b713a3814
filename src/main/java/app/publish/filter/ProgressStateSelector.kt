/*
 * Returns AppState.progressState, which may be null; progressStateMapper selects through it.
 */
package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.ProgressState

val progressStateSelector: (AppState) -> ProgressState? = { it.progressState }
