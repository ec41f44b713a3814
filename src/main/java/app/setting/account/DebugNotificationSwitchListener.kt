/*
 * Lab switch that saves the notification flag, shows a toast for the new state, and one second
 * later starts or stops NotificationService through runnables that reach the context via the
 * public activity field.
 */
package app.setting.account

import android.content.Intent
import android.os.Handler
import android.widget.CompoundButton
import android.widget.Toast
import com.zensarel.hlg.ui.setting.LabActivity
import com.zensarel.hlg.ui.setting.notification.service.NotificationService
import app.setting.lab.LabNotificationSwitch

class DebugNotificationSwitchListener(val activity: LabActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        LabNotificationSwitch.setLabNotificationEnabled(isChecked)
        
        // 给用户提供当前状态的反馈
        if (isChecked) {
            Toast.makeText(activity, activity.getString(2131820710), Toast.LENGTH_SHORT).show()
            val serviceIntent = Intent(activity, NotificationService::class.java)
            // Both branches post with the same delay on this thread's Looper, so after rapid
            // toggles the last toggle's action runs last.
            Handler().postDelayed(StartNotificationServiceRunnable(this, serviceIntent), 1000L)
        } else {
            Toast.makeText(activity, activity.getString(2131820709), Toast.LENGTH_SHORT).show()
            Handler().postDelayed(StopNotificationServiceRunnable(this), 1000L)
        }
    }
}
