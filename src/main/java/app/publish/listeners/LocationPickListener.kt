/*
 * Writes a picked location into the view model's publishLocation LiveData, for its observers.
 */
package app.publish.listeners

import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.PublishActivity

class LocationPickListener(private val activity: PublishActivity) : Function1<LocationItem, Unit> {


    override fun invoke(location: LocationItem) {
        activity.viewModel.publishLocation.value = location
    }
}
