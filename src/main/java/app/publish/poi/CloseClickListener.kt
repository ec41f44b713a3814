/*
 * Click handler that finishes the given activity without setting a result.
 */
package app.publish.poi

import android.view.View
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

/** 关闭页面按钮 */
class CloseClickListener(private val activity: LocationAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
