/*
 * Configures the push SDK. It supplies the app's API config, message class, and process and
 * register listeners, and it treats only MainActivity as the home screen. Constructing it on API
 * 26 or later also registers a high-importance notification channel with the default notification
 * sound, lights, vibration and public lock-screen visibility.
 */
package e.F.push

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.base.push.HlgPushMsgData
import com.zensarel.hlg.ui.main.MainActivity
import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.api.PushApiConfig
import com.velbeno.gifshow.push.api.PushInitConfig
import com.velbeno.gifshow.push.api.PushProcessListener
import com.velbeno.gifshow.push.api.PushRegisterListener
import com.velbeno.gifshow.push.api.PushServiceLifecycleCallback
import com.velbeno.gifshow.push.model.PushMessageData

internal class PushConfig(private val application: Application) : PushInitConfig {
    private var notificationChannel: NotificationChannel? = null

    override fun getPushApiConfig(): PushApiConfig {
        return HlgPushApiConfig()
    }

    /**
     * The channel argument is ignored; every channel gets the same MainAppLike context.
     */
    override fun getPushInitContext(channel: PushChannel?): Context {
        return MainAppLike.getContext()
    }

    override fun getPushMsgDataClass(): Class<out PushMessageData> {
        return HlgPushMsgData::class.java
    }

    /**
     * Each call builds a new HlgPushProcessListener, and all of them share the same application.
     */
    override fun getPushProcessListener(): PushProcessListener<*>? {
        return HlgPushProcessListener(application)
    }

    override fun getPushRegisterListener(): PushRegisterListener {
        return PushRegisterCallback()
    }

    override fun getPushServiceLifecycleCallback(): PushServiceLifecycleCallback? {
        return null
    }

    override fun isHomeActivity(activity: Activity?): Boolean {
        return activity is MainActivity
    }

    /**
     * A fixed limit of 15 is passed to the SDK as its message record size.
     */
    override fun getMaxPushMessageRecordSize(): Int {
        return 15
    }

    init {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id, name and description all come from the notification_desc string, so the
        // id follows the current locale's value of that string.
        val name = application.getString(R.string.notification_desc)
        val description = application.getString(R.string.notification_desc)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channelId = application.getString(R.string.notification_desc)
        // NotificationChannel exists only from API 26. On older versions nothing is created and
        // notificationChannel stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, name, importance)
                    .apply {
                        this.description = description
                        this.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                        this.enableLights(true)
                        this.enableVibration(true)
                        this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
            // Android keeps the importance, sound, lights and vibration of a channel id that
            // already exists. Changing them here does not alter a channel already on the device;
            // only the name and description are updated.
            notificationManager.createNotificationChannel(channel)
            notificationChannel = channel
        }
    }
}
