package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.CoverState
import org.rekotlin.Subscription

/**
 * Narrows Subscription<AppState> to the publish store slice through coverStateSelector.
 */
val coverStateMapper: (Subscription<AppState>) -> Subscription<CoverState> = {
    it.select(coverStateSelector).skipRepeats()
}
