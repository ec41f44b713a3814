/*
 * An Epoxy model for a half-width card that shows the name of the feed's schemeModelDto. The
 * setters store the feed, the list width and a click callback, each after onMutation. bind sets
 * the width and text and puts the click on the root view. equals and hashCode use feed and
 * viewWidth only.
 */
package com.app.core.ui.main.content.feed.scheme

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

/** A link card in the two-column feed: the feed's scheme name; a click calls the listener. */
class SchemeCardModel_ : EpoxyModelWithHolder<SchemeCardModel_.Holder>() {
    private var feed: Feed? = null
    /**
     * The list width in pixels. Values of 0 or less leave the card at its layout width.
     */
    private var viewWidth: Int = 0
    private var clickListener: (() -> Unit)? = null

    fun feed(feed: Feed) = apply { onMutation(); this.feed = feed }

    fun viewWidth(viewWidth: Int) = apply { onMutation(); this.viewWidth = viewWidth }

    fun clickListener(clickListener: () -> Unit) = apply { onMutation(); this.clickListener = clickListener }

    override fun id(key: CharSequence?): SchemeCardModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.scheme_card_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        if (viewWidth > 0) {
            // Only the width is changed. For example, 720 gives a 360-pixel card.
            holder.itemView.layoutParams = holder.itemView.layoutParams?.apply { width = viewWidth / 2 }
        }
        // With no schemeModelDto the name is set to null, which leaves the text empty.
        holder.name.text = feed?.schemeModelDto?.name
        holder.itemView.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * The callback is not part of equality, so replacing only the listener does not trigger a
     * rebind.
     */
    override fun equals(other: Any?) = other is SchemeCardModel_ && super.equals(other) && feed == other.feed &&
        viewWidth == other.viewWidth

    override fun hashCode() = listOf(super.hashCode(), feed, viewWidth).hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var name: AppCompatTextView

        override fun bindView(itemView: View) {
            this.itemView = itemView
            name = itemView.findViewById(R.id.feedSchemeName)
        }
    }
}
