/*
 * Writes the chosen location, null included, into the view model's publishLocation value so its
 * observers get the change.
 */
package app.publish.flow

import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.PublishActivity

class LocationSelectCallback(private val activity: PublishActivity) : (LocationItem?) -> Unit {

    override fun invoke(location: LocationItem?) {
        activity.viewModel.publishLocation.value = (location)
    }
}
