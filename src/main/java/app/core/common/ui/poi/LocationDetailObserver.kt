package app.core.common.ui.poi

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.LocationDetail
import com.zensarel.hlg.ui.poi.PoiActivity

/** Fills the place header: the name in the panel and in the collapsed bar, and the address. */
class LocationDetailObserver(private val activity: PoiActivity) : Observer<LocationDetail> {
    override fun onChanged(detail: LocationDetail) {
        val name = detail.name.ifEmpty { activity.locationNameText }
        activity.findViewById<AppCompatTextView>(ViewIds.locationName).text = name
        activity.findViewById<AppCompatTextView>(ViewIds.headlocationName).text = name
        activity.findViewById<AppCompatTextView>(ViewIds.headlocationHot).text = detail.address.orEmpty()
    }
}
