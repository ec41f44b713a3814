/*
 * Reports each launch to EventTracker when onAddLaunchEvent is called. It tracks a LAUNCH event
 * tagged with how the app was entered, then a PUSH_ON_OFF event saying whether notifications are
 * enabled. It also logs both inputs to Timber and ignores the callback's own arguments.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import app.base.event.EventBus.MainEvents
import app.event.EventTracker
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import e.s.j.g.p_2
import timber.log.Timber

class LaunchEventListener(val application: Application) : p_2 {
    override fun onAddLaunchEvent(launchFlag: Boolean, activity: Activity?, bundle: Bundle?) {
        val ext = Bundle()
        // A push id wins over a scheme launch. A launch with both set is tagged "push" and carries
        // that push_id.
        if (MainEvents.pushId != null) {
            ext.putString("enter_type", "push")
            ext.putString("push_id", MainEvents.pushId)
        } else if (SchemeFilterActivity.isSchemeLaunch()) {
            ext.putString("enter_type", "schema")
        } else {
            ext.putString("enter_type", "default")
        }
        EventTracker.trackClick("LAUNCH", "2066428", ext)
        val notificationEnable = NotificationManagerCompat.from(application).areNotificationsEnabled()
        val extPushOnOff = Bundle().apply {
            putBoolean("is_open_push", notificationEnable)
        }
        EventTracker.trackClick("PUSH_ON_OFF", "2070629", extPushOnOff)
        Timber.d("hlg_launch, push enable $notificationEnable ${MainEvents.pushId} ${SchemeFilterActivity.isSchemeLaunch()}")
    }
}
