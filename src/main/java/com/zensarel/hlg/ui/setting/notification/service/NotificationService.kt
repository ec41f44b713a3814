/*
 * Shows one debug notification while the service runs and tracks the running state in the
 * companion isRunning flag. onStartCommand builds the notification only while the flag is false.
 * On Android O and later it becomes the foreground notification. Below O it is posted through
 * NotificationHelper with tag "DebugNotification" and id 100000001. onDestroy clears the flag and
 * removes the notification along the same version split.
 */
package com.zensarel.hlg.ui.setting.notification.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.setting.lab.notification.NotificationHelper

class NotificationService : Service() {

    var debugNotification: Notification? = null

    companion object {
        /**
         * This flag is shared by all instances in the process. onStartCommand sets it, onDestroy
         * clears it, and isServiceRunning reads it.
         */
        var isRunning: Boolean = false

        fun isServiceRunning(): Boolean {
            return isRunning
        }
    }

    /**
     * Binding is not supported; the service is driven only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        isRunning = false

        if (debugNotification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground("100000001".toInt())
            } else {
                NotificationHelper.cancelNotification("DebugNotification", 100000001)
            }

            debugNotification = null
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A repeated start while the flag is set does nothing, so the notification is neither
            // rebuilt nor posted twice.
            if (!isRunning) {
                isRunning = true
                val extraInfo = hashMapOf<String, String>()
                extraInfo["channel"] = "0"
                extraInfo["title"] = "当前为Debug模式"
                extraInfo["content"] = "点击通知立即前往反馈问题"
                extraInfo["big_text"] = "点击通知立即前往反馈问题"
                debugNotification = NotificationHelper.buildNotification(this, extraInfo, isOngoing = false, autoCancel = true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.setNotification(debugNotification)
                    this.startForeground(100000001, debugNotification!!)
                } else {
                    NotificationHelper.notify(this, "DebugNotification", 100000001, debugNotification)
                }
            }
        } catch (e: Exception) {
        }


        // START_REDELIVER_INTENT asks the system to recreate the service after it is killed. A new
        // process starts with isRunning false again, so the notification is built anew.
        return Service.START_REDELIVER_INTENT
    }

}
