package feed.cover

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import app.detail.ui.DetailPlayerViewModel
import app.media.AuthorStore
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import e.d.a.ViewModelScope
import e.d.a.vita
import common.util.display.DensityUtils

/**
 * Base for a cover cell in a three-column feed grid; bind sizes the cell, loads the thumbnail and
 * toggles overlays from feedItem.
 */
abstract class FeedCoverAdapter : EpoxyModelWithHolder<FeedCoverAdapter.CoverViewHolder>() {

    /** The feed item this cover view represents. */
    lateinit var feedItem: Feed

    var coverUrl: String? = null

    /** Index passed to [coverClick] when the cover is tapped. */
    var position: Int = 0

    /** Width split into three columns to size the cover. */
    var itemWidth: Int = 0

    /**
     * Must be assigned before it is first read; reading an unset lateinit throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    var sourceTag: String? = null

    /** Callback invoked with [position] when the user taps the cover. */
    lateinit var coverClick: (Int) -> Unit

    /** Whether covers of feeds by other users are shown dimmed. */
    var showOwnerBadge: Boolean = false

    /**
     * Backed by a LinkedHashSet, so iteration follows insertion order and duplicates are kept
     * once.
     */
    val selectedIds: Set<String> = LinkedHashSet()

    /** ViewModel notified when the cover is tapped. */
    private val viewModel: DetailPlayerViewModel

    init {
        // Resolves the view model through the global Vita scope
        val holder = vita.withScope(ViewModelScope.Global)
        // Each branch picks the provider that matches the scope kind; every provider is created
        // with a null factory argument.
        viewModel = when (val scope = holder.scope) {
            is ViewModelScope.Single ->
                scope.vita.createSingleProvider(scope.owner, null)[DetailPlayerViewModel::class.java]
            is ViewModelScope.Multiple ->
                scope.vita.createMultipleProvider(DetailPlayerViewModel::class.java, scope.owner, null)[DetailPlayerViewModel::class.java]
            is ViewModelScope.Global ->
                scope.vita.createGlobalProvider(null)[DetailPlayerViewModel::class.java]
        }
    }

    /**
     * Called when the user taps the cover; notifies [viewModel]
     * and delegates to [coverClick].
     */
    fun performCoverClick() {
        // The view model is notified before coverClick runs, so it sees the tap first.
        viewModel.loadMiniVideo()
        coverClick.invoke(position)
    }

    /**
     * Removes the click listener from [holder].
     */
    fun unbindHolder(holder: CoverViewHolder) {
        // Dropping the listener releases the lambda that captures this adapter, so a recycled
        // holder cannot fire a stale click.
        holder.tripleLayout.setOnClickListener(null)
    }

    /**
     * Binds [feedItem] to [holder]: resizes the cover, loads the thumbnail,
     * wires up the tap handler, the picture tag, the degree text and the
     * optional dim overlay for feeds by other users.
     */
    override fun bind(holder: CoverViewHolder) {
        val context = holder.cover.context
        // Integer division per column, e.g. 1080 gives 360 and 1000 gives 333 (the remainder is
        // dropped).
        val itemWidth = this.itemWidth / 3
        // Height keeps a 3:4 aspect ratio, e.g. width 360 gives 480.0.
        val itemHeight = itemWidth / 3.0f * 4.0f
        val dp2Pixel = DensityUtils.dpToPxFloat(context, 0.6f)
        // Throws if the feed has no cover entries, so cover must hold at least one.
        val coverInfo = feedItem.cover[0]


        (holder.cover.layoutParams as FrameLayout.LayoutParams).apply {
            // The margin is subtracted once per side, so the image is inset on both edges.
            width = itemWidth - dp2Pixel * 2
            height = itemHeight.toInt() - dp2Pixel * 2
            // Reassigning layoutParams is what makes the view pick up the new size.
            holder.cover.layoutParams = this
        }

        // Loading into the view replaces any earlier request on a recycled holder; the placeholder
        // is a flat feed_shadow colour.
        Glide.with(holder.cover)
            .load(coverInfo.url())
            .placeholder(GradientDrawable().apply { setColor(ContextCompat.getColor(context, R.color.feed_shadow)) })
            .apply(com.bumptech.glide.request.RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()))
            .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable::class.java, com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(
                com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop())))
            .into(holder.cover)

        // The listener is set on every bind and cleared by unbindHolder.
        holder.tripleLayout.setOnClickListener { performCoverClick() }

        // A null or empty media list hides the tag; only the first item's type is checked.
        if (!feedItem.mediaInfoList.isNullOrEmpty()) {
            if (feedItem.mediaInfoList[0].type != 2) {
                holder.pictureTag.visibility = View.VISIBLE
            } else {
                holder.pictureTag.visibility = View.GONE
            }
        } else {
            holder.pictureTag.visibility = View.GONE
        }
        holder.degree.text = feedItem.browserCount


        // A null current author never equals a non-null author id, so those feeds are dimmed when
        // the badge flag is on.
        if (showOwnerBadge && feedItem.author.userId != AuthorStore.authorLiveData().value?.userId) {
            // dimFrame and videoMask are always shown one at a time.
            holder.dimFrame.visibility = View.VISIBLE
            holder.videoMask.visibility = View.GONE
        } else {
            holder.dimFrame.visibility = View.GONE
            holder.videoMask.visibility = View.VISIBLE
        }
    }

    class CoverViewHolder : EpoxyHolder() {
        /** Full-cover container; clicking this triggers [FeedCoverAdapter.performCoverClick]. */
        lateinit var tripleLayout: ViewGroup
        /** Main cover image view loaded by Glide. */
        lateinit var cover: AppCompatImageView
        /** Tag shown when the first media item is not of type 2. */
        lateinit var pictureTag: AppCompatImageView
        /** Shows the feed's browser count. */
        lateinit var degree: AppCompatTextView
        /** Dim overlay; visible for feeds by other users when [FeedCoverAdapter.showOwnerBadge] is set. */
        lateinit var dimFrame: android.widget.FrameLayout
        /** Mask hidden while [dimFrame] is shown. */
        lateinit var videoMask: View

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        override fun bindView(itemView: View) {
            tripleLayout = itemView.findViewById(R.id.tripleLayout)
            cover = itemView.findViewById(R.id.cover)
            pictureTag = itemView.findViewById(R.id.pictureTag)
            degree = itemView.findViewById(R.id.degree)
            dimFrame = itemView.findViewById(R.id.dimFrame)
            videoMask = itemView.findViewById(R.id.videoMask)
        }
    }
}
