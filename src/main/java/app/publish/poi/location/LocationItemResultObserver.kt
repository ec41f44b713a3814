/*
 * Closes the location picker with the chosen place. A non-null LocationItem is encoded as JSON
 * with Moshi into the CURRENT_LOCATION extra, returned as RESULT_OK, added to the location
 * history, and then the activity finishes.
 */
package app.publish.poi.location

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.json.MoshiHolder
import com.local.app.base.LocationHistoryManager
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class LocationItemResultObserver(
    private val activity: LocationAddActivity
) : Observer<LocationItem> {

    override fun onChanged(value: LocationItem?) {
        // A null emission is ignored, so the screen stays open.
        value?.let {
            val intent = Intent()
            intent.putExtra(
                "CURRENT_LOCATION",
                MoshiHolder.getMoshi().adapter(LocationItem::class.java).toJson(it)
            )
            // The result is set before finish so that it reaches the caller.
            activity.setResult(Activity.RESULT_OK, intent)
            LocationHistoryManager.addHistory(it)
            activity.finish()
        }
    }
}
