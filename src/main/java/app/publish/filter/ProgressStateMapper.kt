package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.ProgressState
import o.d.r_2

/**
 * Narrows r_2<AppState> to the progress slice through progressStateSelector.
 */
val progressStateMapper: (r_2<AppState>) -> r_2<ProgressState?> = {
    it.b(progressStateSelector).a()
}
