/*
 * Toggles the sync switch and its status label each time the observed Boolean emits. A checked
 * switch becomes unchecked with the close text, and an unchecked one becomes checked with the open
 * text.
 */
package app.setting.listeners

import android.widget.Switch
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class SyncSwitchBooleanObserver(
    private val activity: AccountSecurityActivity
) : Observer<Boolean> {

    override fun onChanged(success: Boolean?) {
        // The switch's current checked state decides which way it flips. Each view is looked up
        // again by id on every call.
        if (activity.findViewById<Switch>(R.id.syncSwitch).isChecked()) {
            activity.findViewById<Switch>(R.id.syncSwitch).setChecked(false)
            // The label is updated together with the switch so the two always agree.
            activity.findViewById<AppCompatTextView>(R.id.tvSyncStatus).setText(activity.getString(R.string.close))
        } else {
            activity.findViewById<Switch>(R.id.syncSwitch).setChecked(true)
            activity.findViewById<AppCompatTextView>(R.id.tvSyncStatus).setText(activity.getString(R.string.open))
        }
    }
}
