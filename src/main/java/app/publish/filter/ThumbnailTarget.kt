/*
 * Glide target that puts a loaded bitmap on the holder's filterImage, the same view FilterItem
 * passes in. Clears and load failures do nothing, so the current image stays.
 */
package app.publish.filter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailTarget(
    private val holder: FilterItem.FilterViewHolder,
    view: AppCompatImageView
): CustomViewTarget<AppCompatImageView, Bitmap>(view){
    override fun onResourceCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        with(holder) {
            filterImage.setImageBitmap(resource)
        }
    }
}
