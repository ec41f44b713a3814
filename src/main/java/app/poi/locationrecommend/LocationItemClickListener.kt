/*
 * Click listener that passes the bound model's current location to that model's item callback.
 */
package app.poi.locationrecommend

import android.view.View

class LocationItemClickListener(
    val model: LocationItemModel,
    val holder: LocationItemModel.LocationItemHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.onItemClick?.invoke(this.model.location)
    }
}
