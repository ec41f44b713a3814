/*
 * Tapping clear drops the layout's location and reports null through its changeCallBack, so
 * listeners see the removal.
 */
package app.publish.video.attach

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout

class LocationClearClickListener(
    val layout: PublishVideoPoiLayout,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        layout.location = null
        layout.changeCallBack.invoke(null)
    }
}
