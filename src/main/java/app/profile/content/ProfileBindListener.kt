package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.UserConfig
import o.d.r_2

/**
 * What a bound profile header listens to: the user config (the wallet counts it shows).
 */
object ProfileBindListener : (r_2<AppState>) -> r_2<UserConfig> {
    override fun invoke(states: r_2<AppState>): r_2<UserConfig> {
        return states.b { it.userConfig }
    }
}
