package app.navigation.bottom.guide

import app.media.state.AppState
import app.media.state.AppStateSnapshot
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
