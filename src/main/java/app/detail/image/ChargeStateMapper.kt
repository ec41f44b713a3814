package app.detail.image

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import org.rekotlin.Subscription

/**
 * holder.chargeKey is read on every update, so a new key takes effect without subscribing again.
 */
class ChargeStateMapper(val holder: ChargeItem.ChargeHolder) : ((Subscription<AppState>) -> Subscription<FeedStateResult?>) {
override fun invoke(it: Subscription<AppState>): Subscription<FeedStateResult?> {
    // Passes on the feed state and skips updates that keep the same text for the key
    return it.select<FeedStateResult?> { it.feedState }.skipRepeats { old, new ->
        old?.likeCounts?.get(holder.chargeKey) == new?.likeCounts?.get(holder.chargeKey)
    }
}
}
