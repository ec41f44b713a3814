/*
 * Epoxy model that binds one KwaiConversation. Epoxy's generated subclass sets the attributes.
 * Bind shows or hides an unread badge and hands clicks and long clicks to listener objects that
 * receive this model.
 */
package app.flutter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.R

@EpoxyModelClass
abstract class AggregateHeadModel : EpoxyModelWithHolder<AggregateHeadModel.AggregateHeadHolder>() {

    class AggregateHeadHolder : EpoxyHolder() {
        lateinit var imAggregateHeadLayout: ConstraintLayout
        lateinit var aggregateBadgeView: AppCompatTextView
        override fun bindView(itemView: View) {
            imAggregateHeadLayout = itemView.findViewById(R.id.imAggregateHeadLayout)
            aggregateBadgeView = itemView.findViewById(R.id.aggregateBadgeView)
        }
    }

    /**
     * This class never reads it, but as a hashed attribute a new value still makes Epoxy treat the
     * model as changed.
     */
    @EpoxyAttribute
    var position: Int = -1

    @EpoxyAttribute
    var conversation: KwaiConversation? = null

    /**
     * DoNotHash keeps the lambdas out of equals and hashCode, so a fresh lambda on each model
     * build does not count as a change or force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: (() -> Unit) ? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onLongClick: (() -> Unit)? = null

    override fun bind(holder: AggregateHeadHolder) {
        conversation?.let { conv ->
            if (conv.unreadCount > 0) {
                holder.aggregateBadgeView.visibility = View.VISIBLE
                holder.aggregateBadgeView.text = conv.unreadCount.toString()
            } else {
                holder.aggregateBadgeView.visibility = View.GONE
            }

        }

        holder.imAggregateHeadLayout.setOnClickListener(MessageHeadClickListener(this))
        holder.imAggregateHeadLayout.setOnLongClickListener(MessageHeadLongClickListener(this))
    }

    override fun unbind(holder: AggregateHeadHolder) {
    }
}
