/*
 * Starts NotificationService once, on the next idle of the message queue it is added to. On API 26
 * and later it uses startForegroundService, and before that startService; any Exception from the
 * start call is caught and dropped.
 */
package app.startup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.MessageQueue
import com.zensarel.hlg.ui.setting.notification.service.NotificationService

class MainResumeNotificationServiceStarter(private val activity: Activity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val service = Intent(activity, NotificationService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(service)
            } else {
                activity.startService(service)
            }
        } catch (e: Exception) {
            //ignore
        }
        // Returning false removes the handler after this single run.
        return false
    }
}
