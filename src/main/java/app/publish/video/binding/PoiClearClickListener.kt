/*
 * Clears the chosen location on the layout, then tells the layout's callback that there is no
 * location.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoPoiLayout

internal class PoiClearClickListener(
    private val layout: PublishVideoPoiLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The layout is cleared before the callback runs, so the callback sees the cleared state.
        layout.location = null
        layout.changeCallBack.invoke(null)
    }
}
