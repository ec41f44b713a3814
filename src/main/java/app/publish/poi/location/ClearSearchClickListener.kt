/*
 * Click handler that empties the location search field, which it looks up on the activity by
 * ViewIds.hashTagSearchEditText at each click.
 */
package app.publish.poi.location

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class ClearSearchClickListener(
    private val activity: LocationAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<AppCompatEditText>(ViewIds.hashTagSearchEditText)
            .setText("")
    }
}
