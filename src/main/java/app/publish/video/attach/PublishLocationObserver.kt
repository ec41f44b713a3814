/*
 * Every location update, null included, makes the activity's location view model request data with
 * argument 0 and the activity.
 */
package app.publish.video.attach

import android.location.Location
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class PublishLocationObserver(
    val activity: PublishVideoActivity,
) :
    Observer<Location?> {
    override fun onChanged(location: Location?) {
        activity.locationViewModel.requestData(0, activity)
    }
}
