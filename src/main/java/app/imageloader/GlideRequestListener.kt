/*
 * A Glide RequestListener that reports each load outcome to a SimpleImageCallBack without
 * consuming the event, so Glide still updates the target itself.
 */
package app.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

class GlideRequestListener (val callback:  SimpleImageCallBack?) : RequestListener<Bitmap?> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onImageLoadSuccess(resource)
        // Returning false lets Glide go on to set the bitmap on the target after the callback
        // runs.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onImageLoadFailed()
        // Returning false lets Glide continue its own failure handling on the target, such as
        // showing an error placeholder.
        return false
    }
}
