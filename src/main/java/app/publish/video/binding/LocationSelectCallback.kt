/*
 * Stores the chosen location item in the publish view model's location LiveData, which notifies
 * its observers.
 */
package app.publish.video.binding

import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class LocationSelectCallback(
    private val activity: PublishVideoActivity
) : (LocationItem) -> Unit {
    override fun invoke(location: LocationItem) {
        activity.publishViewModel.locationLiveData.value = location
    }
}
