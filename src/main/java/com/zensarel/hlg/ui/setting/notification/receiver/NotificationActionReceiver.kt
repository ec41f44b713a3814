/*
 * Reacts to two broadcast actions. "noticeClick" opens the feedback page when a stored AccountId
 * exists and the name editing page otherwise. "noticeDismiss" schedules a restart of
 * NotificationService after delayMillis, but only while the lab notification switch is on. Both
 * paths need a non-null context, intent, action and extras.
 */
package com.zensarel.hlg.ui.setting.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.base.LocalStore
import app.setting.lab.LabNotificationSwitch
import app.setting.lab.service.ServiceRestartRunnable
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import com.zensarel.hlg.ui.setting.notification.service.NotificationService

class NotificationActionReceiver : BroadcastReceiver() {

    companion object {
        private const val delayMillis: Long = 500L
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (context != null && intent != null && intent.action != null && intent.action == "android.intent.action.noticeClick" && intent.extras != null) {
                // toString turns the stored value into a String. An empty id sends the user to
                // EditNameActivity with false instead of the feedback page.
                val accountId = LocalStore.preferences().getString("AccountId", "").toString()
                if (accountId.isEmpty()) {
                    EditNameActivity.navigate(false)
                } else {
                    FeedBackActivity.navigate(accountId)
                }
            }
            if (context != null && intent != null && intent.action != null && intent.action == "android.intent.action.noticeDismiss" && intent.extras != null && LabNotificationSwitch.isLabNotificationEnabled()) {
                val intent = Intent(context, NotificationService::class.java)
                // The no-argument Handler posts to the looper of the thread running onReceive, so
                // ServiceRestartRunnable runs there once the 500 ms have passed.
                Handler().postDelayed(ServiceRestartRunnable(context, intent), delayMillis)

            }
        } catch (e: Exception) {
        }

    }
}
