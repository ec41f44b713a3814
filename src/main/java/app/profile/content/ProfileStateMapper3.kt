package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSnapshot

// Maps the app state subscription through FeedSnapshotSelector
val ProfileStateMapper3: (org.rekotlin.Subscription<AppState>) -> org.rekotlin.Subscription<FeedSnapshot> = { it.select(FeedSnapshotSelector).skipRepeats() }
