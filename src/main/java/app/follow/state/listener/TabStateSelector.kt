package app.follow.state.listener

import app.media.store.state.AppState
import app.media.store.state.AppStateSnapshot
import o.d.r_2

/** Selects the red-dot snapshot from the app state for the top navigation. */
object TabStateSelector : (r_2<AppState>) -> r_2<AppStateSnapshot> {
    override fun invoke(states: r_2<AppState>): r_2<AppStateSnapshot> = states.b { it.snapshot }
}
