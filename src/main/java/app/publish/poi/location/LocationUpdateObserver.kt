/*
 * When a new device location arrives and the search is marked to reset, it calls requestData with
 * 0 again and clears the no-results flag. The Location value itself is not read.
 */
package app.publish.poi.location

import android.location.Location
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class LocationUpdateObserver(
    private val activity: LocationAddActivity
) : Observer<Location> {

    override fun onChanged(value: Location?) {
        if (activity.viewModel.resetOnSearch) {
            activity.viewModel.requestData(0, activity)
            activity.viewModel.noResults.value = false
        }
    }
}
