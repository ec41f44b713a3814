/*
 * Glide target that puts a loaded image as the left icon of a text view, sized to 14 by 14 dp.
 */
package app.tagsearch.recommend

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import common.util.display.DensityUtils

class DrawableTextViewTarget(private val textView: AppCompatTextView, view: AppCompatTextView) : CustomViewTarget<AppCompatTextView?, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val width = DensityUtils.dpToPx(textView.context, 14)
        val height = DensityUtils.dpToPx(textView.context, 14)
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
        // first.
        resource.setBounds(0, 0, width, height)
        textView.setCompoundDrawables(resource, null, null, null)
    }

    /**
     * Failure and clearing both leave the text view's current drawable untouched.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
