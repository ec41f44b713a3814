package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.PublishProgressSlice
import o.d.r_2

/**
 * Narrows r_2<AppState> to the progress slice through progressStateSelector.
 */
val progressStateMapper: (r_2<AppState>) -> r_2<PublishProgressSlice?> = {
    it.b(progressStateSelector).a()
}
