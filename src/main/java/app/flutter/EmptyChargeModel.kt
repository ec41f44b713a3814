/*
 * Epoxy model for a message card whose only behaviour is a click target and an impression. Bind
 * wires the layout's click to onClick through a listener, and the visibility callback logs an
 * event tagged with the card's news type.
 */
package app.flutter

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.mapper.TagTypeMapper
import app.event.EventTracker
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.message.MessageCardModel

@EpoxyModelClass
abstract class EmptyChargeModel : EpoxyModelWithHolder<EmptyChargeModel.EmptyChargeHolder>() {

    class EmptyChargeHolder : EpoxyHolder() {
        lateinit var emptyChargeLayout: ConstraintLayout
        override fun bindView(itemView: View) {
            emptyChargeLayout = itemView.findViewById(R.id.emptyChargeLayout)
        }
    }

    @EpoxyAttribute
    var message: MessageCardModel? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: (() -> Unit)? = null

    override fun bind(holder: EmptyChargeHolder) {
        // With no message, bind returns before any click listener is set.
        message ?: return

        holder.emptyChargeLayout.setOnClickListener(EmptyChargeClickListener(this, holder))
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: EmptyChargeHolder) {
        when (visibilityState) {
            // Only visibility state 4 logs an event; every other state passes through the when
            // with no effect.
            4 -> {
                with(Bundle()) {
                    // A null message hands a null type to the mapper.
                    putString("news_type", TagTypeMapper.newsType(message?.type))
                    EventTracker.trackEvent("NEWS_CARD", "822947", this)
                }
            }
        }
    }

    override fun unbind(holder: EmptyChargeHolder) {
    }
}
