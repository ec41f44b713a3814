/*
 * Records a picked location in the view model and toggles the recommendation list. The list is
 * hidden once a location is chosen and shown again when the selection is cleared with null.
 */
package app.publish.video.binding

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class PoiSelectAction(private val activity: PublishVideoActivity) : (LocationItem?) -> Unit {
  override fun invoke(it: LocationItem?) {
    // Assigning LiveData.value must happen on the main thread, and it notifies that LiveData's
    // active observers.
    activity.publishViewModel.locationLiveData.value = it
    if (it != null) {
      activity.findViewById<EpoxyRecyclerView>(ViewIds.locationRecommendLayout).visibility = View.GONE
    } else {
      activity.findViewById<EpoxyRecyclerView>(ViewIds.locationRecommendLayout).visibility = View.VISIBLE
    }
  }
}
