package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import com.zensarel.hlg.ui.poi.PoiActivity

class PoiClickListener(val source: String, val locationItem: LocationItem, val detailView: VideoDetailContentView) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only poiId and name are passed on, not the rest of locationItem.
        PoiActivity.navigate(locationItem.poiId, locationItem.name)
    }
}
