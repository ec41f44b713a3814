/*
 * Implements the album ImageLoader with Glide. loadBitmap fetches a bitmap for a callback.
 * loadImage turns ImageParams into RequestOptions, covering placeholder, size, scale type and
 * corners, and prefers a ThumbnailAccelerator bitmap over the uri before loading into the view.
 * Results reach the SimpleImageCallBack through BitmapTargetCallback or BitmapRequestListener.
 */
package e.F.a.image.loader

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velbeno.gifshow.album.ImageLoader
import com.velbeno.gifshow.album.ThumbnailAccelerator
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor

class GlideImageLoader : ImageLoader {

    companion object {
        /**
         * Only Activity contexts are checked; any other context, including a wrapper around an
         * Activity, counts as alive.
         */
        fun isContextAlive(context: Context): Boolean {
            return when (context) {
                is Activity -> !context.isFinishing && !context.isDestroyed
                else -> true
            }
        }
    }



    // Maps the scale type codes of ImageParams to Glide transformations
    fun applyScaleType(options: RequestOptions, scaleType: Int) {
        // Codes other than 0, 1 and 4 leave the options without a scale transformation.
        when (scaleType) {
            0 -> options.centerCrop()
            1 -> options.fitCenter()
            4 -> options.centerInside()
        }
    }

    override fun loadBitmap(context: Context, uri: Uri, callback: SimpleImageCallBack?) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .into(BitmapTargetCallback(callback))
    }

    override fun evictFromCache(uri: Uri) {
    }

    override fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        params: ImageParams?,
        videoProcessor: VideoProcessor?,
        callback: SimpleImageCallBack?
    ) {
        val options = RequestOptions()

        params?.let { imgParams ->
            if (imgParams.placeholderDrawable != null) {
                options.placeholder(imgParams.placeholderDrawable)
            }
            // Both sides must be positive; 200 by 0, for example, keeps Glide's own target size.
            if (imgParams.width > 0 && imgParams.height > 0) {
                options.override(imgParams.width, imgParams.height)
            }
            applyScaleType(options, imgParams.scaleType)
            // The radius is truncated first, so 0.7 gives 0 and no rounding.
            if (imgParams.cornerRadius.toInt() > 0) {
                val corners = RoundedCorners(imgParams.cornerRadius.toInt())
                // The scale transform is passed together with the corners so it runs before
                // rounding; unknown codes get corners only.
                when (imgParams.scaleType) {
                    0 -> options.transform(CenterCrop(), corners)
                    1 -> options.transform(FitCenter(), corners)
                    4 -> options.transform(CenterInside(), corners)
                    else -> options.transform(corners)
                }
            }
        }

        // A missing videoProcessor gives id 0 and modify time 0; a null bitmap makes the request
        // load the uri below.
        val bitmap = ThumbnailAccelerator.loadThumbnail(
            imageView.context,
            videoProcessor?.mThumbnailId?.toInt() ?: 0,
            videoProcessor?.mModify ?: 0L
        )

        // Check if context is alive
        if (!isContextAlive(imageView.context)) {
            // Glide refuses to start a load for a destroyed Activity, so the request is dropped
            // here and the callback is never called.
            return
        }

        val requestBuilder = Glide.with(imageView)
            .asBitmap()
            .apply(options)

        val finalRequest = bitmap?.let {
            requestBuilder.load(it)
        } ?: requestBuilder.load(uri)

        finalRequest
            .listener(BitmapRequestListener(callback))
            .into(imageView)
    }

}
