/*
 * Epoxy model for one picture card whose cell is a third of containerWidth wide. bind sizes the
 * cover, loads it with Glide, sets the overlay visibility and the cover click, and adds the
 * holder's pause observer to lifecycleOwner; unbind removes that observer and the click.
 * Visibility callbacks and lifecycle pauses drive exposure reports. Entering records the item in
 * exposedIds and stamps the holder's startTime, and the leave reports send the time elapsed since
 * that stamp. The lateinit fields must be set before bind.
 */
package app.feed.cardview

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.media.AuthorStore
import app.feed.report.FeedReporter
import app.event.EventTracker
import app.base.event.EventBus
import common.util.display.DensityUtils

abstract class FeedPictureItem : EpoxyModelWithHolder<FeedPictureItem.FeedPictureHolder>() {
    /**
     * Card data; bind needs at least one entry in imageInfos and uses the first as the cover.
     */
    lateinit var feedItem: Feed

    /**
     * Called with this model's position when the card area is tapped.
     */
    lateinit var coverClick: (position: Int) -> Unit

    var ownerMode: Boolean = false

    /**
     * Zero-based; reports send it as pos plus one, and only position 0 can show the pinned badge.
     */
    var position: Int = 0

    var sourcePage: String? = null

    var sourcePath: String? = null

    var category: String? = null

    /**
     * Ids currently counted as exposed, keyed by itemId; a lifecycle pause reports leave only for
     * items still in here.
     */
    var exposedIds: MutableSet<String> = mutableSetOf()

    var containerWidth: Int = 0

    /**
     * Must be set before bind, which reads it directly.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    override fun bind(holder: FeedPictureHolder) {
        // Reassigned on every bind so a pause reports for the model bound last; it is set before
        // addObserver because the observer invokes this lateinit lambda.
        holder.onCustomPause = {
            if (exposedIds.contains(feedItem.itemId)) {
                reportDetailLeave(holder)
                reportLeave(holder)
            }
        }
        // Added here and removed in unbind, so the observer lives only between those two calls.
        lifecycleOwner.lifecycle.addObserver(holder.lifecycleObserver)

        val context = holder.cover.context
        // Example: containerWidth 1080 gives itemWidth 360 and itemHeight 360 / 3 * 4 = 480, a 3:4
        // cell; integer division drops the remainder, so 1081 also gives 360.
        val itemWidth = containerWidth / 3
        val itemHeight = (itemWidth / 3f * 4f).toInt()
        // Throws if imageInfos is empty.
        val pictureInfo = feedItem.imageInfos[0] as ImageInfo

        (holder.cover.layoutParams as FrameLayout.LayoutParams).let { layoutParams ->
            layoutParams.width = itemWidth - DensityUtils.dpToPxFloat(context, 0.6f) * 2
            layoutParams.height = itemHeight - DensityUtils.dpToPxFloat(context, 0.6f) * 2
            holder.cover.layoutParams = layoutParams
        }

        // Shows a gray placeholder until the image loads; CenterCrop applies to static images and,
        // through the WebP transformation, to animated WebP frames too.
        Glide.with(holder.cover)
            .load(pictureInfo.url)
            .placeholder(GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.gray_F6F6F6_dm))
            })
            .apply(RequestOptions().transform(CenterCrop()))
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(CenterCrop())))
            .into(holder.cover)

        // A tap anywhere in tripleLayout reaches coverClick with this position.
        holder.tripleLayout.setOnClickListener(CoverClickListener(this))

        // An empty listener makes dimFrame clickable, so taps on it are consumed with no action.
        holder.dimFrame.setOnClickListener {}

        // The picture tag shows only when a first media entry exists and its type is not 2.
        if (!feedItem.mediaInfoList.isNullOrEmpty() && feedItem.mediaInfoList!![0].type != 2) {
            holder.pictureTag.visibility = View.VISIBLE
        } else {
            holder.pictureTag.visibility = View.GONE
        }

        holder.degree.text = feedItem.title

        // In owner mode, another user's work gets the dim frame instead of the video mask; the
        // user's own work, and any card outside owner mode, shows the mask.
        if (ownerMode) {
            if (feedItem.author.userId != AuthorStore.authorLiveData().value?.userId) {
                holder.dimFrame.visibility = View.VISIBLE
                holder.videoMask.visibility = View.GONE

                // A red background is applied only when a config exists and is not enabled;
                // otherwise the background is left as it is.
                EventBus.store.state.config?.let {
                    if (!it.isEnabled) {
                        val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.red_FF6F00_dm))
                        holder.dimFrame.background = drawable
                    }
                }

            } else {
                holder.dimFrame.visibility = View.GONE
                holder.videoMask.visibility = View.VISIBLE
            }
        } else {
            holder.dimFrame.visibility = View.GONE
            holder.videoMask.visibility = View.VISIBLE
        }

        // Runs after the owner-mode block so that pinning can override it. The badge needs
        // feedType 1 at position 0 and does not appear on the liked-feed path.
        if (feedItem.feedType == 1 && position == 0 && (sourcePath != "/app/profile/liked/feed")) {
            holder.setTopHolder.visibility = View.VISIBLE
            // 置顶时隐藏 dimFrame，显示 videoMask
            if (holder.dimFrame.visibility == View.VISIBLE) {
                holder.dimFrame.visibility = View.GONE
                holder.videoMask.visibility = View.VISIBLE
            }
        } else {
            holder.setTopHolder.visibility = View.GONE
        }
    }

    override fun unbind(holder: FeedPictureHolder) {
        // Without the observer, a pause no longer reaches this holder's callback after the view is
        // unbound.
        lifecycleOwner.lifecycle.removeObserver(holder.lifecycleObserver)
        holder.tripleLayout.setOnClickListener(null)
    }

    fun onCoverClick() {
        coverClick.invoke(position)
    }

    override fun onVisibilityStateChanged(percentVisible: Int, holder: FeedPictureHolder) {
        // State 4 marks the item as exposed and starts timing, and state 1 clears it and reports
        // leave; state 6 is checked on its own and sends only the detail-leave event.
        if (percentVisible == 4) {
            exposedIds.add(feedItem.itemId)
            reportEnter(holder)
        } else if (percentVisible == 1) {
            exposedIds.remove(feedItem.itemId)
            reportLeave(holder)
        }
        if (percentVisible == 6) {
            reportDetailLeave(holder)
        }
    }

    /**
     * Stamps holder.startTime after sending, and both leave reports subtract it from the current
     * time.
     */
    fun reportEnter(holder: FeedPictureHolder) {
        val params = FeedReporter.buildFeedBundle(feedItem, sourcePage)
        if (params != null) {
            feedItem.recInfo?.let {
                params.putString("rec_info", it)
            }
        }
        EventTracker.trackEvent("WORK_CARD", "879145", params)
        holder.startTime = System.currentTimeMillis()
    }

    /**
     * stay_length is in milliseconds since startTime, and pos is 1-based, so position 2 sends pos
     * 3.
     */
    fun reportLeave(holder: FeedPictureHolder) {
        val params = FeedReporter.buildFeedBundle(feedItem, sourcePage)
        if (params != null) {
            params.putString(
                "stay_length",
                (System.currentTimeMillis() - holder.startTime).toString()
            )
            feedItem.recInfo?.let {
                params.putString("rec_info", it)
            }
            params.putInt("pos", position + 1)
        }
        EventTracker.trackEvent("WORK_CARD_LEAVE", "879144", params)
    }

    /**
     * Sends the same fields as reportLeave under a different event and leaves exposedIds
     * untouched.
     */
    fun reportDetailLeave(holder: FeedPictureHolder) {
        val params = FeedReporter.buildFeedBundle(feedItem, sourcePage)
        if (params != null) {
            params.putString(
                "stay_length",
                (System.currentTimeMillis() - holder.startTime).toString()
            )
            feedItem.recInfo?.let {
                params.putString("rec_info", it)
            }
            params.putInt("pos", position + 1)
        }
        EventTracker.trackEvent("WORK_CARD_TO_LEAVE", "2481783", params)
    }

    /**
     * startTime and the pause callback live on the holder, so they follow the recycled view rather
     * than the feed item.
     */
    class FeedPictureHolder : EpoxyHolder() {
        var startTime: Long = 0
        lateinit var cover: AppCompatImageView
        lateinit var degree: AppCompatTextView
        lateinit var pictureTag: AppCompatImageView
        lateinit var tripleLayout: ViewGroup
        lateinit var dimFrame: FrameLayout
        lateinit var videoMask: View
        lateinit var setTopHolder: AppCompatTextView
        lateinit var lifecycleObserver: LifecycleObserver
        lateinit var onCustomPause: () -> Unit

        override fun bindView(itemView: View) {
            // Created once per holder; it forwards ON_PAUSE to the onCustomPause set by the latest
            // bind.
            lifecycleObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    onCustomPause.invoke()
                }
            }

            tripleLayout = itemView.findViewById(R.id.tripleLayout)
            cover = itemView.findViewById(R.id.cover)
            pictureTag = itemView.findViewById(R.id.pictureTag)
            degree = itemView.findViewById(R.id.degree)
            dimFrame = itemView.findViewById(R.id.dimFrame)
            videoMask = itemView.findViewById(R.id.videoMask)
            setTopHolder = itemView.findViewById(R.id.setTopHolder)
        }
    }
}
