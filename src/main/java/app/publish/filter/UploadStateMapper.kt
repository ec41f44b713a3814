package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.FeedSlice
import org.rekotlin.Subscription

/**
 * Narrows Subscription<AppState> to the feed slice through uploadStateSelector.
 */
val uploadStateMapper: (Subscription<AppState>) -> Subscription<FeedSlice?> = {
    it.select(uploadStateSelector).skipRepeats()
}
