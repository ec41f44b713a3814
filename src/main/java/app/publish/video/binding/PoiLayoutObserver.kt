/*
 * Applies each newly selected location to the activity. It sets the location on the POI layout and
 * the list controller's current selection, logs the activity's and the view model's copies, and
 * then saves it through LocationCache.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import app.base.LocationCache
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout
import timber.log.Timber

class PoiLayoutObserver(private val activity: PublishVideoActivity) : Observer<LocationItem?> {
  override fun onChanged(it: LocationItem?) {
    activity.findViewById<PublishVideoPoiLayout>(ViewIds.myPoi).location = it
    activity.locationListController.curSelectPoi = it
    Timber.w("location 1... ${activity.location}")
    Timber.w("location 2... ${activity.publishViewModel.locationLiveData.value}")
    // also runs for a null value too, so a cleared selection is passed to LocationCache.save as
    // null.
    it.also { LocationCache.save(it) }
  }
}
