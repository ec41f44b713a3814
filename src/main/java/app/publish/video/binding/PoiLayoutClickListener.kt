/*
 * Handles taps on the POI layout: runs its optional custom hook, then, if a creation id is set,
 * opens a location request and stores the picked location before notifying changeCallBack.
 */
package app.publish.video.binding

import android.content.Context
import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout

internal class PoiLayoutClickListener(
    private val poiLayout: PublishVideoPoiLayout,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (poiLayout.customOnClickListener != null) {
            poiLayout.customOnClickListener?.invoke()
        }
        // Without a creationId no request is shown, although the custom hook has already run.
        poiLayout.creationId?.let {
            poiLayout.showLocationRequest(
                poiLayout.location,
                context,
                it,
                poiLayout.workType
            ) {
                // Here it refers to the picked location passed to the callback, shadowing the
                // outer creation id.
                poiLayout.location = it
                poiLayout.changeCallBack.invoke(it)
            }
        }
    }
}
