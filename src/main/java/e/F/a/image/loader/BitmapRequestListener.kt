/*
 * Glide listener that forwards bitmap load results to an optional SimpleImageCallBack. A null
 * callback turns both outcomes into no-ops.
 */
package e.F.a.image.loader

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

class BitmapRequestListener(private val callback: SimpleImageCallBack?) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        callback?.onImageLoadSuccess(resource)
        // Returning false lets Glide go on to deliver the bitmap to the target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        callback?.onImageLoadFailed()
        // Returning false lets Glide still notify the target of the failure.
        return false
    }
}
