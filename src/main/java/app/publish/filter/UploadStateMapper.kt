package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.FeedSlice
import o.d.r_2

/**
 * Narrows r_2<AppState> to the feed slice through uploadStateSelector.
 */
val uploadStateMapper: (r_2<AppState>) -> r_2<FeedSlice?> = {
    it.b(uploadStateSelector).a()
}
