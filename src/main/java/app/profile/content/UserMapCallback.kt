package app.profile.content

import app.base.event.EventBus
import app.media.store.state.UserConfig
import o.d.j_2

class UserMapCallback(
    private val item: ProfileHeaderModel,
    private val holder: ProfileHeaderModel.ProfileHolder,
) : j_2<UserConfig> {
    override fun a(config: UserConfig) {
        // Reads the counts from the store, not from config. A user with no entry shows "0".
        item.showWsNum(holder, EventBus.current().state.userConfig.followCounts[item.author?.userId.toString()] ?: "0")
    }
}
