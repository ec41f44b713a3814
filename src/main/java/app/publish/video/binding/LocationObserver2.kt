/*
 * Copies a newly selected location into the activity's draft and saves it, skipping values equal
 * to the stored one.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class LocationObserver2(private val activity: PublishVideoActivity) : Observer<LocationItem> {
    override fun onChanged(value: LocationItem?) {
        // Comparison uses LocationItem.equals, so what counts as unchanged depends on that
        // implementation; a null value with no draft also returns here.
        if (value == activity.craft?.location) {
            return
        }
        activity.craft = (activity.craft?.copy(location = value))
        activity.craft?.let { PublishCraftManager.updateCraft(it) }
    }
}
