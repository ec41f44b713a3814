/*
 * Creates the app's notification channels at startup and, through the companion helper, prompts
 * the user to turn notifications on. Channels are made only on Android 8.0 and above, and the list
 * holds just the optional "other" channel when the feature config enables it. The prompt is
 * throttled in MMKV: at most three showings, at least seven days apart, counted only when the
 * dialog actually appears. The dialog's confirm button opens the app's notification settings,
 * falling back to app details and then to general system settings when starting an activity fails.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.base.FeatureConfig
import app.media.GlobalMmkvHolder
import app.setting.lab.notification.StringMapUtils
import app.task.ContextTask
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import java.util.HashMap

class NotificationChannelTask : ContextTask<Application> {
    override fun execute(context: Application) {
        createChannelsIfSupported(context)
    }

    fun createChannelsIfSupported(application: Application) {
        // NotificationChannel and createNotificationChannel exist only from API 26, so older
        // systems get no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(application)
        }
    }

    fun createChannels(application: Application) {
        // Each entry maps name, description and channel id; an empty list means no channel is
        // created.
        val channels = mutableListOf<HashMap<String, String>>()
        if(FeatureConfig.AppEnvironment.isOtherChannelEnabled(application)) {
            channels.add(hashMapOf("name" to "其他", "description" to "其他消息通知", "channel" to "other"))
        }

        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        for (i in channels.indices) {
            val channel = channels[i]
            val name = StringMapUtils.getStringOrEmpty(channel, "name")
            val description = StringMapUtils.getStringOrEmpty(channel, "description")
            val channelName = StringMapUtils.getStringOrEmpty(channel, "channel")
            // The channel key becomes the id and the name key the label the user sees.
            val notificationChannel = NotificationChannel(
                channelName,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = description
            // Sound, lights and vibration are off, so the channel alerts silently despite its high
            // importance, and its messages show in full on the lock screen.
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Creating a channel with an id that already exists updates its name and description
            // instead of adding a second channel.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Companion named NotificationPermissionHelper, so its functions can be called through that
     * name as well as the outer class.
     */
    companion object NotificationPermissionHelper {
        fun maybeShowPrompt(activity: Activity){
            // Both values default to zero, so the first call on a fresh install passes both
            // throttles.
            val checkCount = GlobalMmkvHolder.mmkv.getInt("CHECK_NOTIFICATION_COUNT",0)
            val checkTime = GlobalMmkvHolder.mmkv.getLong("CHECK_NOTIFICATION_LAST_TIME",0)
            timber.log.Timber.tag("NotificationTask").d("$checkCount $checkTime")
            if (checkCount >= 3) return
            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, one week, and fits in an Int. Example:
            // last shown at time T, a call at T plus six days returns here.
            if (System.currentTimeMillis() - checkTime < 7 * 24 * 60 * 60 * 1000) return
            val showPrompt = NotificationPermissionHelper.showPromptIfDisabled(activity)
            // Count and time are stored only when the dialog was shown; with notifications already
            // on nothing is saved, so the check runs again next time.
            if (showPrompt){
                GlobalMmkvHolder.mmkv.putInt("CHECK_NOTIFICATION_COUNT",checkCount + 1)
                GlobalMmkvHolder.mmkv.putLong("CHECK_NOTIFICATION_LAST_TIME",System.currentTimeMillis())
            }
        }

        /**
         * Builds and shows the permission dialog; only the confirm action is wired, to the app's
         * notification settings.
         */
        fun showPermissionDialog(activity: Activity) {
            val permission = activity.getString(R.string.permission_notification)
            val title = activity.getString(R.string.permission_request_title, permission)
            val titleColor = ContextCompat.getColor(activity, R.color.gray_dark)

            val description = activity.getString(R.string.permission_notification_hint)
            val descriptionColor = ContextCompat.getColor(activity, R.color.text_secondary)
            val backgroundColor = ContextCompat.getColor(activity, R.color.colorPrimaryBg)
            val confirmatTextColor = ContextCompat.getColor(activity, R.color.white)
            val cancelBackgroundColor = ContextCompat.getColor(activity, R.color.colorPrimaryBg)
            val cancelTextColor = ContextCompat.getColor(activity, R.color.text_secondary)

            val confirmText = activity.getString(R.string.permission_go_setting)
            val iconResId = R.drawable.ic_notifications

            val dialog = HlgDialog(
                context = activity,
                title = title,
                subTitle = description,
                confirmButtonText = confirmText,
                leftIconRes = iconResId,
                titleColor = titleColor,
                bgColor = backgroundColor,
                confirmTextColor = confirmatTextColor,
                cancelBgColor = cancelBackgroundColor,
                cancelTextColor = cancelTextColor,
                subTitleColor = descriptionColor,
                confirmListener = { openNotificationSettings(activity) },
            )
            dialog.show()
        }

        /**
         * 打开系统设置
         */
        fun openSystemSettings(context: Context) {
            try {
                val intent = Intent().apply {
                    action = Settings.ACTION_SETTINGS
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                k.a.b.a.b_2.b(e)
            }
        }

        /*
        *  使用NotificationManagerCompat.from(activity).areNotificationsEnabled()判断通知是否开启,
        *  未开启时弹出提示框并返回true
        * */
        fun showPromptIfDisabled(activity: Activity, showToast: Boolean = false): Boolean {
            val areEnable = NotificationManagerCompat.from(activity).areNotificationsEnabled()
            if (!areEnable) {
                NotificationPermissionHelper.showPermissionDialog(activity)
                return true
            } else if(showToast) {
                val toast = Toast.makeText(activity, activity.getString(R.string.lab_notification_open), Toast.LENGTH_SHORT)
                app.toast.ToastUtils.show(toast)
            }
            return false
        }

        /**
         * 打开通知设置页面
         */
        fun openNotificationSettings(context: Context) {
            try {
                val intent = Intent().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Android 8.0+ 直接跳转到应用的通知设置页面
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Android 5.0-7.1 通过app_package和app_uid传递应用信息
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                    }
                }
                // Below 5.0 neither branch sets an action or extras; any exception from
                // startActivity leads to the app details page.
                context.startActivity(intent)
            } catch (e: Exception) {
                // 如果上述方法失败，尝试打开应用详情页面
                openAppDetailsSettings(context)
            }
        }

        /**
         * 打开应用详情页面（备用方案）
         */
        fun openAppDetailsSettings(context: Context) {
            try {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package: uri with this app's name selects its own details page.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                // A failure here falls through to openSystemSettings, the last fallback, which
                // catches its own errors.
                context.startActivity(intent)
            } catch (e: Exception) {
                // 如果所有方法都失败，打开系统设置
                openSystemSettings(context)
            }
        }
    }
}
