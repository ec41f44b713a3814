/*
 * Glide target that shows a loaded image as a 14 dp icon at the left of a text chip; clearing and
 * load failure leave the view unchanged.
 */
package app.tagsearch.recommend

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import common.util.display.DensityUtils

class TagIconTarget(private val it: AppCompatTextView, view: AppCompatTextView) :
    CustomViewTarget<AppCompatTextView, Drawable>(view) {
    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // setCompoundDrawables draws the drawable within its own bounds rather than its intrinsic
        // size, so a 14 by 14 dp box is set first; with the default empty bounds nothing would
        // show.
        resource.setBounds(
            0, 0, DensityUtils.dpToPx(it.context, 14),
            DensityUtils.dpToPx(it.context, 14)
        )
        // The icon is applied to it, not to the target's own view; the history observer passes the
        // same view for both.
        it.setCompoundDrawables(resource, null, null, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        //do nothing
    }
}
