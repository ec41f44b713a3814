/*
 * On each store update the passed config is not used. Instead it reads followCounts from
 * EventBus.current() under the author's userId as a string and shows that count in the header
 * holder, or "0" when no entry exists.
 */
package app.profile.content

import app.base.event.EventBus
import app.media.store.state.UserConfig
import org.rekotlin.StoreSubscriber

class UserMapCallback(
    private val item: ProfileHeaderModel,
    private val holder: ProfileHeaderModel.ProfileHolder,
) : StoreSubscriber<UserConfig> {
    override fun newState(config: UserConfig) {
        item.showWsNum(holder, EventBus.current().state.userConfig.followCounts[item.author?.userId.toString()] ?: "0")
    }
}
