package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.PublishSlice

// Maps the app state subscription through PublishSliceSelector
val ProfileHeaderStateMapper: (org.rekotlin.Subscription<AppState>) -> org.rekotlin.Subscription<PublishSlice> = {
    it.select(PublishSliceSelector)
        .skipRepeats()
}
