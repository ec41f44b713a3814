package app.profile.content

import app.base.store.StoreProvider
import app.base.store.state.ChargeCountState
import o.d.j_2

class UserMapCallback(
    private val item: ProfileHeaderModel,
    private val holder: ProfileHeaderModel.ProfileHolder,
) : j_2<ChargeCountState> {
    override fun a(config: ChargeCountState) {
        // Reads the counts from the store, not from config. A user with no entry shows "0".
        item.bindWsNum(holder, StoreProvider.store().b().chargeCountState?.counts?.get(item.author?.userId.toString()) ?: "0")
    }
}
