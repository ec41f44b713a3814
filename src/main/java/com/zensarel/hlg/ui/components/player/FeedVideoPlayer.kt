/*
 * A feed player that sizes itself from the video's dimensions, draws its cover with Glide and
 * updates a duration label from the progress LiveData. It adds a DurationObserver on top of the
 * base setup. renderCover, called by the base setup and after each measure, matches the cover to
 * this view's measured size before loading the image.
 */
package com.zensarel.hlg.ui.components.player

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo

import app.player.PlayerParams
import app.player.feed.listeners.DurationObserver

class FeedVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedVideoBasePlayer(context, attrs, defStyleAttr){

    override fun setup(
        cover: ImageInfo,
        mediaInfo: VideoInfo,
        playerParams: PlayerParams,
        lifecycleOwner: LifecycleOwner,
    ) {
        super.setup(cover, mediaInfo, playerParams, lifecycleOwner)
        // The observer lasts as long as lifecycleOwner, and each setup call adds another one.
        this.playerParams.progress.observe(lifecycleOwner, DurationObserver(this))
    }

    /**
     * Does nothing when the layout has no durationText view.
     */
    fun clearDuration(){
        findViewById<AppCompatTextView>(R.id.durationText)?.text = ""
    }

    override val layoutResId: Int
        get() = R.layout.layout_single_video_player

    override fun renderCover(
        coverView: AppCompatImageView,
        coverInfo: ImageInfo,
    ) {
        // Layout params are rewritten only when the sizes differ, because setting them requests a
        // new layout.
        if (coverView.width != measuredWidth || coverView.height != measuredHeight) {
            val params = coverView.layoutParams as ViewGroup.LayoutParams
            params.width = measuredWidth
            params.height = measuredHeight
            coverView.layoutParams = params
        }
        // The placeholder is a translucent fill; both still images and animated WebP are
        // center-cropped and loaded at the measured size.
        Glide.with(coverView)
            .load(coverInfo.url)
            .placeholder(
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.black_alpha_6))
                }) //占位图
            .apply(RequestOptions().transform(CenterCrop()))
            .override(measuredWidth,measuredHeight)
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(CenterCrop()))
            )
            .into(coverView)
    }

    override val aspectRatio: Int get() = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without both video dimensions, the parent's specs are used unchanged.
        if (mediaInfo.height != 0 && mediaInfo.width != 0) {
            val measureMode = MeasureSpec.getMode(heightMeasureSpec)
            // An exact height from the parent wins; otherwise the height follows the video's shape
            // at the given width.
            when (measureMode) {
                MeasureSpec.EXACTLY -> {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }

                MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                    val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
                    // At width 1080, a portrait or square video gives 1080, and 1920x1080 gives
                    // 607. 1440x1080 gives 1080*1080/1440 = 810. A wider 2400x1000 stays at 607
                    // instead of 450.
                    val measureHeight = when {
                        mediaInfo.width.toFloat() / mediaInfo.height <= 1 -> measureWidth
                        mediaInfo.width.toFloat() / mediaInfo.height >= 16f / 9f -> (measureWidth * 9f / 16f).toInt()
                        else -> measureWidth * mediaInfo.height / mediaInfo.width
                    }
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
                    )
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
