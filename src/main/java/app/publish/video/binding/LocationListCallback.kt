/*
 * Publishes a non-empty location result into the location view model as an array. A null result,
 * or a null or empty list, leaves the previous value untouched.
 */
package app.publish.video.binding

import app.feature.main.base.store.state.LocationListState as LocationResult
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class LocationListCallback(
    private val activity: PublishVideoActivity
) : (LocationResult?) -> Unit {
    override fun invoke(result: LocationResult?) {
        val _loc = result
        if (_loc != null && !_loc.locations.isNullOrEmpty()) {
            activity.locationViewModel.locations.value = _loc.locations.toTypedArray()
        }
    }
}
