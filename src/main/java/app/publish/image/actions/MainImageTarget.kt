/*
 * Glide target used by the filter observer to show a loaded bitmap in the editor's main image
 * view. Load failures and clears are ignored, leaving the last image in place.
 */
package app.publish.image.actions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class MainImageTarget(
    private val activity: ImageEditorActivity,
    view: AppCompatImageView
) : CustomViewTarget<AppCompatImageView, Bitmap>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // This is the same view, found by the same id, that the filter observer passes in as the
        // target view.
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).setImageBitmap(resource)
    }
}
