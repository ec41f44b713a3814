package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.PublishSlice

// Maps the app state subscription through PublishSliceSelector
val ProfileHeaderStateMapper: (o.d.r_2<AppState>) -> o.d.r_2<PublishSlice> = {
    it.b(PublishSliceSelector)
        .a()
}
