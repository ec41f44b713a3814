/*
 * Handles a tap on a location chip: an untoggled chip reports its location to onSelected, and a
 * toggled one reports null and clears the toggle flag.
 */
package app.publish.video.attach

import android.graphics.drawable.GradientDrawable
import android.view.View

class LocationItemClickListener(
    val item: LocationListItem,
    val holder: LocationListItem.LocationViewHolder,
    val background: GradientDrawable
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.toggled) {
            item.onSelected?.invoke(
                item.location
            )
        } else {
            item.onSelected?.invoke(null)
            item.toggled = false
        }
    }
}
