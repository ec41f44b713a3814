/*
 * Epoxy model that shows one image of a feed item at screen width, with a label and a sticker
 * panel over it. bind sizes the view from the image's aspect ratio, caps the decode size, loads
 * the image through Glide and routes touches through a GestureDetector to ImageGestureListener2,
 * which calls the onTouch, onDoubleTap and onSingleTap callbacks held here. unbind removes that
 * touch listener. onVisibilityStateChanged tracks a work-ended event for the last image, at most
 * once per item id per holder.
 */
package app.detail.image

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.media.DisplayUtils
import app.event.EventTracker
import app.feed.report.FeedReporter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.HashMap

abstract class ImageDetailModel5 : EpoxyModelWithHolder<ImageDetailModel5.ImageViewHolder>() {
    var imageInfo: ImageInfo? = null

    var feed: Feed? = null

    /**
     * Sent as page_source with the work-ended event.
     */
    var pageSource: String? = null

    /**
     * Index of this image in the feed's mediaInfoList; only the last index can trigger the
     * work-ended event.
     */
    var position = 0

    /**
     * Sent as is_comment_click with the work-ended event.
     */
    var commentClick = false

    var onSingleTap: (() -> Unit)? = null

    var onDoubleTap: (() -> Unit)? = null

    var onTouch: ((MotionEvent) -> Unit)? = null

    /**
     * Shown in the holder's label view on every bind.
     */
    var label = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun unbind(holder: ImageViewHolder) {
        // Removes the touch listener that bind(holder) installs.
        holder.image.setOnTouchListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: ImageViewHolder) {
        imageInfo?.apply {
            val screenWidth = DisplayUtils.getScreenWidth(holder.image.context)
            val realWidth = screenWidth
            // Keeps the aspect ratio at full width, and the float avoids integer division; e.g. a
            // 1000x3000 image on a 1080 px screen gets 3240.
            var realHeight = (height.toFloat() / width * realWidth).toInt()
            val layoutParams = holder.image.layoutParams
            layoutParams.height = realHeight
            layoutParams.width = realWidth
            holder.image.layoutParams = layoutParams

            var cropHeight = realHeight
            var cropWidth = realWidth

            // Images taller than five screens are scaled down for loading
            if (realHeight > DisplayUtils.getScreenHeight(holder.image.context) * 5) {
                cropHeight = DisplayUtils.getScreenHeight(holder.image.context) * 5
                // Shrinks the width by the same ratio. E.g. a 2000 px screen caps the height at
                // 10000, so a 1000x12000 image decodes at 833x10000 while the view stays
                // 1080x12960.
                cropWidth = (width.toFloat() / height * cropHeight).toInt()
            }
            val gestureDetector = GestureDetector(
                holder.image.context, ImageGestureListener2(this@ImageDetailModel5, holder))
            // Each bind builds a new detector and replaces any listener left on a recycled view.
            holder.image.setOnTouchListener(ImageGestureTouchListener(gestureDetector))

            val builder = Glide.with(holder.image)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(cropWidth, cropHeight)
                .centerCrop();

            builder.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                .into(holder.image)
            holder.label.text = label
            holder.stickerPanel.tagStickerList = stickers.orEmpty()
            // Uses the decode height, so for capped images the panel is shorter than the image
            // view.
            holder.stickerPanel.layoutParams = holder.stickerPanel.layoutParams.apply {
                this.height = cropHeight
            }
        }
    }

    // Reports the end of a work once, when its last image reaches visibility state 2
    override fun onVisibilityStateChanged(i: Int, holder: ImageViewHolder) {
        feed?.apply {
            if ((position == mediaInfoList.size - 1) && holder.likedMap[itemId] != true && i == 2) {
                // A null bundle skips the extra keys, but the event is still tracked.
                val bundle = FeedReporter.buildFeedBundle(this)?.also {
                    it.putBoolean("is_comment_click", commentClick)
                    it.putString("page_source", pageSource)
                }
                EventTracker.trackClick("PLAY_WORK_ENDED", "780813", bundle)
                holder.likedMap[itemId] = true
            }
        }
    }

    class ImageViewHolder : EpoxyHolder() {
        lateinit var image: AppCompatImageView
        lateinit var label: AppCompatTextView
        lateinit var stickerPanel: StickerPanel
        /**
         * Item ids already reported; the map is kept per holder, so a different holder can report
         * the same item again.
         */
        val likedMap = HashMap<String, Boolean>()
        override fun bindView(itemView: View) {
            image = itemView.findViewById(R.id.detailImage)
            label = itemView.findViewById(R.id.label)
            stickerPanel = itemView.findViewById(R.id.stickerPanel)
        }
    }

    companion object
}
