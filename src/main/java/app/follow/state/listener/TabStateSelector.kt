package app.follow.state.listener

import app.media.store.state.AppState
import app.media.store.state.AppStateSnapshot
import org.rekotlin.Subscription

/** Selects the red-dot snapshot from the app state for the top navigation. */
object TabStateSelector : (Subscription<AppState>) -> Subscription<AppStateSnapshot> {
    override fun invoke(states: Subscription<AppState>): Subscription<AppStateSnapshot> = states.select { it.snapshot }
}
