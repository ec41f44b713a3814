/*
 * An Epoxy model for one square image cell in a grid. Each setter calls onMutation before it
 * stores a value and returns the model, so calls can be chained. bind does four things: it sizes
 * the image from viewWidth, applies the selected flag, loads or clears the image with Glide, and
 * sets a click handler. equals and hashCode cover the same fields, so Epoxy's diff rebinds a cell
 * only when one of those fields changes.
 */
package com.app.core.ui.main.content.feed.cover

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

/**
 * One cover of the three-column feed: a square image a third of the list width; a click passes the row's position.
 * The last clicked cover is shown selected.
 */
class FeedCoverModel_ : EpoxyModelWithHolder<FeedCoverModel_.Holder>() {
    private var feed: Feed? = null
    private var tabName: String? = null
    private var type: String? = null
    private var position: Int = 0
    /**
     * The list width in pixels. A value of 0 or less leaves the image at the size the layout gives
     * it.
     */
    private var viewWidth: Int = 0
    private var clickListener: ((Int) -> Unit)? = null
    private var selected: Boolean = false

    fun feed(feed: Feed) = apply { onMutation(); this.feed = feed }

    fun tabName(tabName: String?) = apply { onMutation(); this.tabName = tabName }

    fun type(type: String?) = apply { onMutation(); this.type = type }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun viewWidth(viewWidth: Int) = apply { onMutation(); this.viewWidth = viewWidth }

    fun clickListener(clickListener: (Int) -> Unit) = apply { onMutation(); this.clickListener = clickListener }

    fun selected(selected: Boolean) = apply { onMutation(); this.selected = selected }

    override fun id(key: CharSequence?): FeedCoverModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.feed_cover_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        if (viewWidth > 0) {
            // Integer division sets both sides. For example, 1080 gives 360 by 360, while 1000
            // gives 333, so three cells can end one pixel short of the full width.
            holder.cover.layoutParams = holder.cover.layoutParams.apply { width = viewWidth / 3; height = viewWidth / 3 }
        }
        // This is set on every bind, so a recycled view never keeps the selected state of the
        // cover it showed before.
        holder.itemView.isSelected = selected
        val url = feed?.cover?.firstOrNull()?.url
        // Only the first cover entry is used. With no url, the pending Glide request is cancelled
        // and the drawable removed, so a recycled view cannot show, or later receive, an older
        // image.
        if (!url.isNullOrEmpty()) Glide.with(holder.cover).load(url).into(holder.cover)
        else { Glide.with(holder.cover).clear(holder.cover); holder.cover.setImageDrawable(null) }
        // The listener gets the position stored on the model, not the adapter position at the
        // moment of the click.
        holder.itemView.setOnClickListener { clickListener?.invoke(position) }
    }

    /**
     * clickListener is not compared, so a model that differs only in its listener counts as equal
     * and is not rebound for that.
     */
    override fun equals(other: Any?) = other is FeedCoverModel_ && super.equals(other) && feed == other.feed &&
        tabName == other.tabName && type == other.type && position == other.position && viewWidth == other.viewWidth &&
        selected == other.selected

    override fun hashCode() = listOf(super.hashCode(), feed, tabName, type, position, viewWidth, selected).hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var cover: AppCompatImageView

        override fun bindView(itemView: View) {
            this.itemView = itemView
            cover = itemView.findViewById(R.id.feedCover)
        }
    }
}
