/*
 * Narrows an AppState subscription to an AppStateSnapshot subscription by passing AppStateSelector
 * to rekotlin's select.
 */
package app.navigation.bottom.guide

import app.media.store.state.AppState
import app.media.store.state.AppStateSnapshot
import org.rekotlin.Subscription

/**
 * 将AppState流转换为AppStateSnapshot流
 */
object AppStateListSelector : (Subscription<AppState>) -> Subscription<AppStateSnapshot> {
    override fun invoke(states: Subscription<AppState>): Subscription<AppStateSnapshot> {
        return states.select(AppStateSelector)
    }
}
