package app.detail.image

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import o.d.r_2

/**
 * holder.chargeKey is read on every update, so a new key takes effect without subscribing again.
 */
class ChargeStateMapper(val holder: ChargeItem.ChargeHolder) : ((r_2<AppState>) -> r_2<FeedStateResult?>) {
override fun invoke(it: r_2<AppState>): r_2<FeedStateResult?> {
    // Passes on the feed state and skips updates that keep the same text for the key
    return it.b<FeedStateResult?> { it.feedState }.b { old, new ->
        old?.likeCounts?.get(holder.chargeKey) == new?.likeCounts?.get(holder.chargeKey)
    }
}
}
