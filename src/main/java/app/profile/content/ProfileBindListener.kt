package app.profile.content

import app.media.store.state.AppState
import app.media.store.state.UserConfig
import org.rekotlin.Subscription

/**
 * What a bound profile header listens to: the user config (the wallet counts it shows).
 */
object ProfileBindListener : (Subscription<AppState>) -> Subscription<UserConfig> {
    override fun invoke(states: Subscription<AppState>): Subscription<UserConfig> {
        return states.select { it.userConfig }
    }
}
