package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSnapshot

// Maps the app state subscription through ProfileStateSelector3
val ProfileStateMapper3: (org.rekotlin.Subscription<AppState>) -> org.rekotlin.Subscription<FeedSnapshot> = { it.select(ProfileStateSelector3).skipRepeats() }
