package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.CoverState
import o.d.r_2

/**
 * Narrows r_2<AppState> to the publish store slice through coverStateSelector.
 */
val coverStateMapper: (r_2<AppState>) -> r_2<CoverState> = {
    it.b(coverStateSelector).a()
}
