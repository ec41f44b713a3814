/*
 * Lab switch that stores the test environment player flag through TestEnvPlayerSwitch and shows a
 * long toast, with the same message for both states.
 */
package app.setting.account

import android.widget.CompoundButton
import android.widget.Toast
import com.zensarel.hlg.ui.setting.LabActivity
import app.setting.playerdebug.TestEnvPlayerSwitch

class TestEnvSwitchListener(private val activity: LabActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        TestEnvPlayerSwitch.setTestEnvPlayerEnabled(isChecked)
        Toast.makeText(activity, activity.getString(2131821394), Toast.LENGTH_LONG).show()
    }

}
