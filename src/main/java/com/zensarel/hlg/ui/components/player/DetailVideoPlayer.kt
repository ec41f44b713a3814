/*
 * Detail-screen video player built on FeedVideoBasePlayer that picks a cover fit and an
 * aspect-ratio mode from the media's width and height, loads the cover with Glide and sets its own
 * margins. Margins are recomputed whenever horizontalMode changes and before every cover load.
 */
package com.zensarel.hlg.ui.components.player

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import app.media.DisplayUtils
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.ui.components.detail.TextureRenderView
import common.util.display.DensityUtils
import app.player.feed.listeners.GlideCoverReadyListener

class DetailVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedVideoBasePlayer(
    context,
    attrs,
    defStyleAttr
) {
    var horizontalMode: Boolean = false
        set(value) {
            // The setter recomputes margins at once, so the view must already hold
            // MarginLayoutParams.
            field = value
            updateMargins()
        }

    var interceptMove: Boolean = false

    override fun renderCover(coverView: AppCompatImageView, coverInfo: ImageInfo) {
        updateMargins()
        // Covers wider than 16:9 are shown whole, others are cropped
        val transformation: BitmapTransformation =
            if (mediaInfo.width * 16f > 9f * mediaInfo.height) {
                // This is taken when width*16 > height*9, judged from mediaInfo and not the cover.
                // For example, 1080x1350 gives 17280 > 12150, while 1080x1920 ties at 17280 and
                // gets CenterCrop.
                CenterInside()
            } else {
                CenterCrop()
            }
        loadCoverImage(coverView, coverInfo, transformation)
    }


    /**
     * Outside horizontal mode the top margin is the status bar height. The bottom margin becomes
     * 49dp only when needsBottomMargin allows it; otherwise it keeps its previous value.
     */
    fun updateMargins() {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams

        if (horizontalMode) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.topMargin =
                DisplayUtils.getStatusBarHeight(findViewById<TextureRenderView>(R.id.playerView).context)
            if (DisplayUtils.needsBottomMargin(findViewById<TextureRenderView>(R.id.playerView).context)) {
                layoutParams.bottomMargin = DensityUtils.dpToPx(context, 49)
            }
        }
        setLayoutParams(layoutParams)
    }

    // 0 for videos wider than 16:9, or, in scale mode 1, videos no taller than the screen; 1 otherwise
    override val aspectRatio: Int get() {
        // && binds tighter than ||, so scaleMode gates only the screen test. On a 1080x2340
        // screen, 720x1280 ties the first test but 1.78 <= 2.17, giving 0 in scale mode 1 and 1
        // otherwise; 720x1600 gives 2.22 and returns 1.
        return if (mediaInfo.width * 16f > 9f * mediaInfo.height || mediaInfo.height / mediaInfo.width
                .toFloat() <= (DisplayUtils.getScreenHeight(findViewById<TextureRenderView>(R.id.playerView).context).toFloat() / DisplayUtils.getScreenWidth(
                    findViewById<TextureRenderView>(R.id.playerView).context
                )) && playerParams.scaleMode == 1
        ) {
            0
        } else {
            1
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
     // Any event other than a flagged move releases the block, so each new gesture starts
     // interceptable.
     if (interceptMove && event?.action == MotionEvent.ACTION_MOVE){
         parent.requestDisallowInterceptTouchEvent(true)
     }else{
         parent.requestDisallowInterceptTouchEvent(false)
     }
        return super.onTouchEvent(event)
    }

    override val layoutResId: Int
        get() = R.layout.video_detail_player

    var onCoverReady: (() -> Unit)? = null

    fun loadCoverImage(
        imageView: AppCompatImageView, coverImage: ImageInfo,
        transformation: BitmapTransformation
    ) {
        // The transformation applies to static bitmaps and, through optionalTransform, to animated
        // WebP, and GlideCoverReadyListener receives this player.
        Glide.with(imageView)
            .load(coverImage.url)
            .apply(
                RequestOptions()
                    .transform(transformation)
            )
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(
                    MultiTransformation(transformation)
                )
            )
            .listener(
                GlideCoverReadyListener(this)
            )
            .into(imageView)
    }

}
