/*
 * Glide target that takes a loaded bitmap and places it in the main image view, found through the
 * owner's activity. Load failures and clears do nothing, so the view keeps whatever it already
 * showed.
 */
package app.publish.image.actions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class MainImageSizedTarget(
    view: AppCompatImageView,
    private val owner: ImageLayoutObserver,
    private val width: Int,
    private val height: Int
) : CustomViewTarget<AppCompatImageView, Bitmap>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // The view is looked up by id on each result rather than taken from the bound view.
        owner.activity.findViewById<AppCompatImageView>(ViewIds.mainImage).setImageBitmap(resource)
    }
}
