/*
 * Sets the sync switch and its status label from an observed Int status pushed by the activity's
 * data source.
 */
package app.setting.listeners

import android.widget.Switch
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class SyncSwitchStatusObserver(
    private val activity: AccountSecurityActivity
) : Observer<Int?> {

    override fun onChanged(status: Int?) {
        // Only a status of exactly 1 means on. Null, 0 or any other value, such as 2, unchecks the
        // switch and shows the close text.
        if (status != null && status == 1) {
            activity.findViewById<Switch>(R.id.syncSwitch).setChecked(true)
            activity.findViewById<AppCompatTextView>(R.id.tvSyncStatus).setText(activity.getString(R.string.open))
        } else {
            activity.findViewById<Switch>(R.id.syncSwitch).setChecked(false)
            activity.findViewById<AppCompatTextView>(R.id.tvSyncStatus).setText(activity.getString(R.string.close))
        }
    }
}
