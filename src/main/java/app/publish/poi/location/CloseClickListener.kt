/*
 * Click handler that closes the location screen by finishing the activity; it sets no result
 * itself.
 */
package app.publish.poi.location

import android.view.View
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class CloseClickListener(
    private val activity: LocationAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }

}
