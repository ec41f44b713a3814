/*
 * Binds one Epoxy row of the AI collection strip. The controller sets its fields through the
 * chained setters before binding. bind loads the first cover url with Glide, or clears the image
 * when the feed has no cover, and sends clicks to onItemClick. Visibility callbacks and unbind
 * keep the shared visibleItemList matching the item ids on screen. The set can hold null when feed
 * or its itemId is null.
 */
package app.client.core.ui.main.content.profile.aicollection

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

/**
 * One post of the profile's AI collection strip: its cover, which opens the post when clicked. While the
 * item is shown its id is kept in the set the controller shares with all its items.
 */
class AICollectionVideoItemModel : EpoxyModelWithHolder<AICollectionVideoItemModel.Holder>() {
    private var feed: Feed? = null
    private var index = 0
    private var onItemClick: (() -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Owned by the controller and shared by its items; this model adds and removes only its own
     * id.
     */
    private var visibleItemList: MutableSet<String?>? = null

    fun feed(feed: Feed) = apply { this.feed = feed }
    fun index(index: Int) = apply { this.index = index }
    fun onItemClick(onItemClick: () -> Unit) = apply { this.onItemClick = onItemClick }
    fun lifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { this.lifecycleOwner = lifecycleOwner }
    fun visibleItemList(visibleItemList: MutableSet<String?>) = apply { this.visibleItemList = visibleItemList }

    class Holder : EpoxyHolder() {
        lateinit var cover: AppCompatImageView

        override fun bindView(itemView: View) {
            cover = itemView.findViewById(R.id.collectionVideoCover)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_ai_collection_video

    override fun createNewHolder(parent: android.view.ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        // Clearing when there is no cover stops a reused holder from keeping the previous post's
        // image.
        feed?.cover?.firstOrNull()?.let { Glide.with(holder.cover).load(it.url).into(holder.cover) }
            ?: Glide.with(holder.cover).clear(holder.cover)
        holder.cover.setOnClickListener { onItemClick?.invoke() }
    }

    override fun unbind(holder: Holder) {
        holder.cover.setOnClickListener(null)
        // Removing on unbind as well keeps the id out of the set once the row is recycled,
        // whatever visibility state came last.
        visibleItemList?.remove(feed?.itemId)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
        when (visibilityState) {
            // Other visibility states leave the set unchanged.
            VisibilityState.VISIBLE -> visibleItemList?.add(feed?.itemId)
            VisibilityState.INVISIBLE -> visibleItemList?.remove(feed?.itemId)
        }
    }
}
