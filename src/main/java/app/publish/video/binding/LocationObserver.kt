/*
 * Each location update triggers a data request on the location view model with 0 and the activity;
 * the location itself is not passed on.
 */
package app.publish.video.binding

import android.location.Location
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class LocationObserver<T>(
    private val activity: PublishVideoActivity
) : Observer<Location> {
    override fun onChanged(location: Location) {
        activity.locationViewModel.requestData(0, activity)
    }
}
