/*
 * Click handler that opens the POI page for the model's poiId and locationText; a null poiId does
 * nothing.
 */
package app.detail.image

import android.view.View
import com.zensarel.hlg.ui.poi.PoiActivity

class PoiClickListener(
    private val model: HashtagLocationModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        model.poiId?.let {
            PoiActivity.navigate(it, model.locationText)
        }
    }
}
