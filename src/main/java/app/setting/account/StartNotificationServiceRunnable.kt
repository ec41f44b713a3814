package app.setting.account

import android.content.Intent
import android.os.Build

class StartNotificationServiceRunnable(private  val listener: DebugNotificationSwitchListener, private val intent: Intent) : Runnable {
    // From Android O on the service has to be started as a foreground service
    override fun run() {
        try {
            // Starting the service can throw. The exception is caught here, so the switch and the
            // saved setting stay as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                listener.activity.startForegroundService(intent)
            } else {
                listener.activity.startService(intent)
            }
        } catch (e: Exception) {}
    }

}
