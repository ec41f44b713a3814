/*
 * Glide target that receives a decoded bitmap without a view and hands it, or the failure, to an
 * optional SimpleImageCallBack. The no-argument SimpleTarget constructor requests the original
 * image size.
 */
package e.F.a.image.loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack

class BitmapTargetCallback(private val callback: SimpleImageCallBack?) :
    SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // A failed load is reported to the callback as a failure.
        callback?.onImageLoadFailed()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback?.onImageLoadSuccess(resource)
    }
}
