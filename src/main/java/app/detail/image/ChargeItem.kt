/*
 * Epoxy model that shows a per-key text on a ChargeView, taken from the global store's
 * feedState.likeCounts. bind sets the key and shows the current value at once. The holder's store
 * subscription, made in bindView and narrowed by ChargeStateMapper, then pushes later changes
 * through ChargeTextUpdater. unbind removes the click listener and drops the subscription.
 */
package app.detail.image

import android.view.View
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import com.kwai.yoda.R
import com.zensarel.hlg.ui.detail.image.ChargeView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.rekotlin.BlockSubscriber

abstract class ChargeItem: EpoxyModelWithHolder<ChargeItem.ChargeHolder>() {
    /**
     * Must be assigned before the icon is tapped, or the lateinit access throws.
     */
    lateinit var click: () -> Unit
    var chargeId: String? = null
    override fun bind(holder: ChargeHolder) {
        holder.setKeyAndShow(chargeId)
        holder.icon.setOnClickListener(ChargeClickListener(this))

    }

    override fun unbind(holder: ChargeHolder) {
        holder.icon.setOnClickListener(null)
        holder.subscribe()
    }

    class ChargeHolder: EpoxyHolder() {
        lateinit var icon: ChargeView
        var chargeKey: String? = null
        val observer = BlockSubscriber<FeedStateResult?>(ChargeTextUpdater(this))
        fun subscribe() {
            EventBus.store.unsubscribe(observer)
        }

        fun setKeyAndShow(key: String?) {
            this.chargeKey = key
            // A null key or a blank text leaves the icon unchanged.
            if (key != null) {
                (EventBus.store.state as AppState).feedState?.likeCounts?.get(key)?.takeIf {it.isNotBlank() }?.also {
                    icon.showCharge(it)
                }
            }
        }
        override fun bindView(itemView: View) {
            icon = itemView.findViewById(R.id.icon)
            EventBus.store.subscribe(observer, ChargeStateMapper(this))
        }

    }
}
