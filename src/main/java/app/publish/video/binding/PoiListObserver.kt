/*
 * Hands each new location array, including null, straight to the activity's location list
 * controller.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class PoiListObserver(private val activity: PublishVideoActivity) : Observer<Array<LocationItem>?> {
  override fun onChanged(it: Array<LocationItem>?) {
    activity.locationListController.locationList = it
  }
}
