/*
 * A Glide target that passes bitmap load results to a SimpleImageCallBack. With a null callback,
 * results are ignored.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

class GlideBitmapTarget(val callback: SimpleImageCallBack?) : SimpleTarget<Bitmap?>(){

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        // A failed load is reported as a failure.
        callback?.onImageLoadFailed()
    }

    override fun onResourceReady(
        resource: Bitmap,
        glideAnimation: Transition<in Bitmap?>?
    ) {
        // The transition argument is not used, and the bitmap is passed on as delivered.
        callback?.onImageLoadSuccess(resource)
    }
}
