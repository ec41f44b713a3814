/*
 * Restarts a service by stopping it and starting it again with the same intent, using a foreground
 * start on Android 8.0 and later.
 */
package app.setting.lab.service

import android.content.Context
import android.content.Intent

/**
 * Service重启Runnable
 */
class ServiceRestartRunnable(private val context: Context, private val intent: Intent) : Runnable {
    override fun run() {
        context.stopService(intent)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
