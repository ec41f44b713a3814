/*
 * Glide target that puts a loaded bitmap into the activity's main image view. Load failures and
 * clears leave the view as it was.
 */
package app.ui.publish.imageedit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class FilterPreviewTarget(val filterTask: ImageEditorActivity, view: AppCompatImageView) :
    CustomViewTarget<AppCompatImageView, Bitmap>(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The view is looked up again by ViewIds.mainImage rather than taken from the wrapped
        // view, so the bitmap goes to whichever view currently has that id.
        filterTask.findViewById<AppCompatImageView>(ViewIds.mainImage).setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
