/*
 * Store callback that shows the text for the holder's key on its icon, ignoring null, missing or
 * blank values.
 */
package app.detail.image

import app.media.store.state.FeedStateResult

class ChargeTextUpdater(private val holder: ChargeItem.ChargeHolder): ((FeedStateResult?)->Unit) {
override fun invoke(m: FeedStateResult?) {
    m?.likeCounts?.get(holder.chargeKey)?.takeIf {it.isNotBlank() }?.apply {
        holder.icon.showCharge(this)
    }
}
}
