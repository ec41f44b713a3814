/*
 * Glide target used by PublishLayoutObserver to place a loaded bitmap into the main image view,
 * which it finds through the observer's activity.
 */
package app.ui.publish.imageedit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class LayoutBitmapTarget(
    view: AppCompatImageView,
    val layoutListener: PublishLayoutObserver,
    val targetWidth: Int,
    val targetHeight: Int,
) :
    CustomViewTarget<AppCompatImageView, Bitmap>(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        layoutListener.editorActivity.findViewById<AppCompatImageView>(ViewIds.mainImage)
            .setImageBitmap(resource)
    }

    /**
     * Load failures and clears do nothing, so the view keeps whatever bitmap it already had.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
