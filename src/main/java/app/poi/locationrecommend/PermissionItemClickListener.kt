/*
 * Click listener that forwards the tap to the bound model's add callback.
 */
package app.poi.locationrecommend

import android.view.View

class PermissionItemClickListener(
    val model: LocationItemModel,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.onAddClick?.invoke()
    }
}
