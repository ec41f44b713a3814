package app.publish.filter

import app.media.store.state.AppState
import app.media.store.state.ProgressState
import org.rekotlin.Subscription

/**
 * Narrows Subscription<AppState> to the progress slice through progressStateSelector.
 */
val progressStateMapper: (Subscription<AppState>) -> Subscription<ProgressState?> = {
    it.select(progressStateSelector).skipRepeats()
}
