/*
 * Tapping the location picker first runs the layout's optional customOnClickListener. Then, only
 * when creationId is set, it opens the location request with the current location and workType,
 * and stores and forwards the result.
 */
package app.publish.video.attach

import android.content.Context
import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout

class LocationPickerClickListener(
    val layout: PublishVideoPoiLayout,
    val context: Context
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        layout.customOnClickListener?.invoke()
        layout.creationId?.let {
            layout.showLocationRequest(
                layout.location,
                context,
                it, layout.workType
            ) { location ->
                layout.location = location
                layout.changeCallBack.invoke(location)
            }
        }
    }
}
