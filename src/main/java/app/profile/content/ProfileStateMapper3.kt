package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.FeedSnapshot

// Maps the app state subscription through ProfileStateSelector3
val ProfileStateMapper3: (o.d.r_2<AppState>) -> o.d.r_2<FeedSnapshot> = { it.b(ProfileStateSelector3).a() }
