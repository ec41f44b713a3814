package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.PublishStoreSlice
import o.d.r_2

/**
 * Narrows r_2<AppState> to the publish store slice through coverStateSelector.
 */
val coverStateMapper: (r_2<AppState>) -> r_2<PublishStoreSlice> = {
    it.b(coverStateSelector).a()
}
