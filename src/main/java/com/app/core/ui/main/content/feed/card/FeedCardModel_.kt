/*
 * Carries one feed entry through Epoxy. The setters store inputs, bind copies them into views that
 * Holder looks up once, and equals and hashCode tell Epoxy when to rebind. lifecycleOwner,
 * visibleItems and clickListener are left out of equals, so changing only them does not make the
 * card differ.
 */
package com.app.core.ui.main.content.feed.card

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

/**
 * One card of the two-column feed: cover, title, author and like count; half the list width. A click passes the
 * row's position. A shown card's id goes into the list's shared visible-items set.
 */
class FeedCardModel_ : EpoxyModelWithHolder<FeedCardModel_.Holder>() {
    private var lifecycleOwner: LifecycleOwner? = null
    private var feed: Feed? = null
    /**
     * The set is shared with the list, and this model only adds to it.
     */
    private var visibleItems: MutableSet<String>? = null
    /**
     * The full list width in px; a value of 0 or less leaves the cover's width as it is.
     */
    private var viewWidth: Int = 0
    private var hashTagWithColor: Boolean = true
    private var type: String? = null
    private var tabName: String? = null
    private var searchContent: String? = null
    /**
     * Passed to clickListener; it is part of equals, so a moved card rebinds with its new
     * position.
     */
    private var position: Int = 0
    private var clickListener: ((Int) -> Unit)? = null

    /**
     * Each setter calls onMutation() first, so that Epoxy can flag a change to a model already
     * added to the list.
     */
    fun lifecycleOwner(lifecycleOwner: LifecycleOwner) = apply { onMutation(); this.lifecycleOwner = lifecycleOwner }

    fun feed(feed: Feed) = apply { onMutation(); this.feed = feed }

    fun visibleItems(visibleItems: MutableSet<String>) = apply { onMutation(); this.visibleItems = visibleItems }

    fun viewWidth(viewWidth: Int) = apply { onMutation(); this.viewWidth = viewWidth }

    fun hashTagWithColor(hashTagWithColor: Boolean) = apply { onMutation(); this.hashTagWithColor = hashTagWithColor }

    fun type(type: String?) = apply { onMutation(); this.type = type }

    fun tabName(tabName: String?) = apply { onMutation(); this.tabName = tabName }

    fun searchContent(searchContent: String?) = apply { onMutation(); this.searchContent = searchContent }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun clickListener(clickListener: (Int) -> Unit) = apply { onMutation(); this.clickListener = clickListener }

    /**
     * Returns the concrete type so that chained setters still work after id().
     */
    override fun id(key: CharSequence?): FeedCardModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.feed_card_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        // Without a feed, the views keep what an earlier bind put in them.
        val item = feed ?: return
        if (viewWidth > 0) {
            // Half the list width gives two columns, e.g. 1080 → 540 px; the height is not
            // changed.
            holder.cover.layoutParams = holder.cover.layoutParams.apply { width = viewWidth / 2 }
        }
        holder.title.text = item.title ?: item.content
        holder.nickName.text = item.author.nickName
        holder.likeCount.text = item.diggCount
        val url = item.cover.firstOrNull()?.url
        // With no URL, the pending load and the image are cleared so that a recycled card shows no
        // earlier cover.
        if (!url.isNullOrEmpty()) Glide.with(holder.cover).load(url).into(holder.cover)
        else { Glide.with(holder.cover).clear(holder.cover); holder.cover.setImageDrawable(null) }
        holder.itemView.setOnClickListener { clickListener?.invoke(position) }
        // A set ignores the repeated adds that come from rebinding.
        visibleItems?.add(item.itemId)
    }

    override fun equals(other: Any?) = other is FeedCardModel_ && super.equals(other) && feed == other.feed &&
        viewWidth == other.viewWidth && hashTagWithColor == other.hashTagWithColor && type == other.type &&
        tabName == other.tabName && searchContent == other.searchContent && position == other.position

    override fun hashCode() =
        listOf(super.hashCode(), feed, viewWidth, hashTagWithColor, type, tabName, searchContent, position).hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var cover: AppCompatImageView
        lateinit var title: AppCompatTextView
        lateinit var nickName: AppCompatTextView
        lateinit var likeCount: AppCompatTextView

        // Looks up the four child views once for each inflated layout, so bind only assigns
        // values.
        override fun bindView(itemView: View) {
            this.itemView = itemView
            cover = itemView.findViewById(R.id.feedCover)
            title = itemView.findViewById(R.id.feedTitle)
            nickName = itemView.findViewById(R.id.feedNickName)
            likeCount = itemView.findViewById(R.id.feedLikeCount)
        }
    }
}
