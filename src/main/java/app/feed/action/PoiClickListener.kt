/*
 * On click, opens the POI screen with the location's name and id, and does nothing when the
 * location or its name is null.
 */
package app.feed.action

import android.view.View
import com.zensarel.hlg.ui.poi.PoiActivity

class PoiClickListener(val owner: CardPresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.model.location?.let {
            it.name?.let { name ->
                PoiActivity.navigate(name, owner.model.location?.id)
            }
        }
    }
}
