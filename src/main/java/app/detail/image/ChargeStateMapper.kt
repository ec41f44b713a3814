package app.detail.image

import app.store.state.AppState
import app.store.state.FeedStateResult
import o.d.r_2

/**
 * holder.chargeKey is read on every update, so a new key takes effect without subscribing again.
 */
class ChargeStateMapper(private val holder: ChargeItem.ChargeHolder) : ((r_2<AppState>) -> r_2<FeedStateResult?>) {
override fun invoke(it: r_2<AppState>): r_2<FeedStateResult?> {
    // Passes on the feed state and skips updates that keep the same text for the key
    return it.b { it.feedState }.b { old, new ->
        old?.chargeTexts?.get(holder.chargeKey) == new?.chargeTexts?.get(holder.chargeKey)
    }
}
}
