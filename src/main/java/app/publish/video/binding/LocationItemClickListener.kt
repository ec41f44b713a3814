/*
 * Handles clicks on a location item. An unselected item reports its location through the model's
 * callback; a selected one reports null and clears its selected flag.
 */
package app.publish.video.binding

import android.graphics.drawable.GradientDrawable
import android.view.View

internal class LocationItemClickListener(
    private val item: LocationItemModel,
    private val holder: LocationItemModel.LocationHolder,
    private val drawable: GradientDrawable
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.selected) {
            item.changeCallBack?.invoke(item.location)
        } else {
            item.changeCallBack?.invoke(null)
            item.selected = false
        }
    }
}
