/*
 * Implements the album ImageLoader on top of Glide. loadBitmap sends a plain bitmap load to
 * GlideBitmapTarget. loadImage builds RequestOptions from ImageParams and first tries a
 * synchronous thumbnail through ThumbnailAccelerator. It then loads either that thumbnail or the
 * uri into the view, and reports the outcome through GlideRequestListener. evictFromCache is
 * empty.
 */
package app.imageloader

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

    /**
     * Only scale types 0, 1 and 4 change the options. Any other value leaves the options as they
     * are.
     */
    fun applyScaleType(options: RequestOptions, scaleType: Int) {
        when (scaleType) {
            0 -> options.centerCrop() // 裁剪居中
            1 -> options.fitCenter() // 适应中心
            4 -> options.centerInside() // 居中适应
        }
    }

    override fun loadBitmap(
        context: Context,
        uri: Uri,
        callback: SimpleImageCallBack?
    ) {
        Glide.with(context).asBitmap().load(uri).into(GlideBitmapTarget(callback))
    }

    override fun loadImage(
        imageView: CompatImageView,
        uri: Uri,
        imageParams: ImageParams?,
        videoProcessor: VideoProcessor?,
        callback: SimpleImageCallBack?
    ) {
        val options = RequestOptions()
        imageParams?.let { params ->
            params.placeholderDrawable?.let { options.placeholder(it) } // 占位图
            // Both sides must be positive to set a size. For example, a width of 200 with a height
            // of 0 keeps the image's own size.
            if (params.width > 0 && params.height > 0) {
                options.override(params.width, params.height) // 尺寸限制
            }
            applyScaleType(options, params.scaleType) // 缩放类型
            // The radius is truncated to an Int, so 0.5 becomes 0 and no rounding is applied.
            if (params.cornerRadius.toInt() > 0) {
                val corners = RoundedCorners(params.cornerRadius.toInt())
                // Here the scale transform is passed again together with the corners, so both are
                // applied in that order rather than the rounding alone.
                when (params.scaleType) {
                    0 -> options.transform(CenterCrop(), corners)
                    1 -> options.transform(FitCenter(), corners)
                    4 -> options.transform(CenterInside(), corners)
                    else -> options.transform(corners) // 圆角处理
                }
            }
        }

        // 同步尝试加载缩略图
        val bitmap = ThumbnailAccelerator.loadThumbnail(
            imageView.context,
            videoProcessor?.mThumbnailId?.toInt() ?: 0,
            videoProcessor?.mModify ?: 0L
        )
        // When the view's context is a finishing or destroyed Activity, this returns before any
        // request starts. The callback then gets neither success nor failure.
        if (!isContextAlive(imageView.context)) return
        // 构建请求
        val requestBuilder = Glide.with(imageView)
            .asBitmap()
            .apply(options)
        // Without a videoProcessor, the id 0 and modify value 0 are passed. If a thumbnail comes
        // back, it replaces the uri but keeps the same options.
        val finalRequest = if (bitmap == null) {
            requestBuilder.load(uri) // bitmap 为 null，加载原始 uri
        } else {
            requestBuilder.load(bitmap) // 使用 bitmap
        }
        finalRequest
            .listener(GlideRequestListener(callback))
            .into(imageView)
    }

    override fun evictFromCache(uri: Uri) {
        // Nothing is evicted here.
    }

    companion object {
        // 在加载前检查 Context 是否存活
        fun isContextAlive(context: Context): Boolean {
            // A context that is not an Activity, such as the application context, always counts as
            // alive.
            return context !is Activity || (!context.isFinishing && !context.isDestroyed)
        }
    }
}
