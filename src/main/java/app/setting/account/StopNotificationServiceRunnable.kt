/*
 * Stops NotificationService with a new explicit intent; stopping a service that is not running
 * does nothing.
 */
package app.setting.account

import android.content.Intent
import com.zensarel.hlg.ui.setting.notification.service.NotificationService

class StopNotificationServiceRunnable(private  val listener: DebugNotificationSwitchListener) : Runnable {
    override fun run() {
        val stopServiceIntent = Intent(listener.activity, NotificationService::class.java)
        listener.activity.stopService(stopServiceIntent)
    }

}
