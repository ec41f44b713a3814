/*
 * Observer that moves an emitted location into the activity's craft and saves the result through
 * PublishCraft. It does nothing while no craft exists.
 */
package app.publish.video.attach

import androidx.lifecycle.Observer
import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class LocationObserver(private val activity: PublishVideoActivity) : Observer<LocationItem> {

    override fun onChanged(loc: LocationItem?) {
        val craft = activity.craft ?: return
        // Skipping equal values avoids a storage update when LiveData re-delivers the same
        // location.
        if (loc == craft.location) return
        activity.craft = activity.craft?.copy(location = loc)
        activity.craft?.let { PublishCraft.update(it) }
    }
}
