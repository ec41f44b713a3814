/*
 * A feed video player view that forces a 16:9 box whenever the media reports non-zero dimensions
 * and loads its cover image through Glide at that size. onMeasure derives the height from the
 * available width. renderCover then copies the measured size onto the cover view and requests the
 * image at that size, so it depends on measurement having already run.
 */
package com.zensarel.hlg.ui.components.player

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.media.ImageInfo

class LongVideoFeedVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedVideoBasePlayer(context, attrs, defStyleAttr){

    override val layoutResId: Int
        get() = R.layout.feed_long_video_player

    override val aspectRatio: Int
        get() = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If either media dimension is zero, the parent's specs are passed through unchanged.
        if (mediaInfo.width != 0 && mediaInfo.height != 0) {
            val w = View.MeasureSpec.getSize(widthMeasureSpec)
            // Height is truncated from width times 9/16; for example, width 1080 gives 607.5,
            // which becomes 607.
            val h = (w.toFloat() * 9 / 16).toInt()
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Resizes the cover to the player's measured size, then loads it center-cropped at exactly
     * that size over a grey placeholder, with a WebP transformation so that WebP drawables are
     * cropped the same way.
     */
    override fun renderCover(coverView: AppCompatImageView, coverInfo: ImageInfo) {
        // Layout params are reassigned only when the size differs, because setting layoutParams
        // requests a new layout pass.
        if (coverView.width != measuredWidth || coverView.height != measuredHeight) {
            val layoutParams = coverView.layoutParams
            layoutParams.width = measuredWidth
            layoutParams.height = measuredHeight
            coverView.layoutParams = layoutParams
        }
        // 使用Glide加载封面
        Glide.with(coverView)
            .load(coverInfo.url)
            .placeholder(GradientDrawable().apply { setColor(ContextCompat.getColor(context, R.color.grey_border)) })
            .apply(RequestOptions().transform(CenterCrop()))
            .override(measuredWidth, measuredHeight)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(CenterCrop()))
            )
            .into(coverView)
    }



}
