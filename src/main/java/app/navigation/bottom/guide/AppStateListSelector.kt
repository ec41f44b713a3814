package app.navigation.bottom.guide

import app.media.store.state.AppState
import app.media.store.state.AppStateSnapshot
import o.d.r_2

/**
 * 将AppState流转换为AppStateSnapshot流
 */
object AppStateListSelector : (r_2<AppState>) -> r_2<AppStateSnapshot> {
    override fun invoke(states: r_2<AppState>): r_2<AppStateSnapshot> {
        // AppStateSelector is the only conversion applied here.
        return states.b(AppStateSelector)
    }
}
