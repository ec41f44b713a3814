/*
 * Runnable that stops NotificationService through the given activity, posted by
 * ActivityLifecycleInitTask after its delay.
 */
package app.startup

import android.app.Activity
import android.content.Intent
import com.zensarel.hlg.ui.setting.notification.service.NotificationService

class StopNotificationServiceRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        val intent = Intent(activity, NotificationService::class.java)
        activity.stopService(intent)
    }
}
