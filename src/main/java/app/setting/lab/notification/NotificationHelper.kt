/*
 * Builds and posts notifications from a string map and routes their click and swipe-away events to
 * NotificationActionReceiver. buildNotification takes the title, text and optional big text from
 * the map. It attaches two broadcast intents that carry the map as extras. The last notification
 * built or posted is kept in the shared notification field. cancelNotification depends on
 * notificationManager having been set before it is called.
 */
package app.setting.lab.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.pelnovik.video.R
import com.zensarel.hlg.ui.setting.notification.receiver.NotificationActionReceiver

import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

/**
 * 通知栏工具类
 */
object NotificationHelper {
    @JvmField
    var notification: Notification? = null

    @JvmField
    var notificationManager: NotificationManager? = null

    /**
     * Seeded from the lower 32 bits of the current time in milliseconds; each build takes two
     * values, one for the click intent and one for the dismiss intent.
     */
    private val clickRequestCodes = AtomicInteger(System.currentTimeMillis().toInt())

    /**
     * 设置notification
     */
    fun setNotification(notification: Notification?): Notification? {
        NotificationHelper.notification = notification
        return NotificationHelper.notification
    }

    /**
     * 创建一个通知
     * map 封装该通知的数据
     * isOngoing 是否是不可以被用户滑动清除的
     * autoCancel 是否点击时清除
     */
    fun buildNotification(context: Context?, map: Map<String, String>?, isOngoing: Boolean, autoCancel: Boolean): Notification? {
        // With a null context or map nothing is built, and the previously stored notification,
        // possibly null, is returned.
        if (context != null && map != null) {

            //渠道id
            val channel = StringMapUtils.getStringOrDefault(map, "channel", "0")
            // 各渠道目前都使用同一个通知渠道
            when (channel) {
                "0" -> {
                }
                "1" -> {
                }
                "2" -> {
                }
                "3" -> {
                }
                "4" -> {
                }
            }

            //通知的标题、内容
            val title = StringMapUtils.getStringOrEmpty(map, "title")
            val content = StringMapUtils.getStringOrEmpty(map, "content")

            // The channel id is always "other", whatever the map's channel value.
            val notificationBuilder = NotificationCompat.Builder(context, "other")
            notificationBuilder.setSmallIcon(R.drawable.notification_icon_large)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(content)
            notificationBuilder.setPriority(0)
            notificationBuilder.setOngoing(isOngoing)
            notificationBuilder.setAutoCancel(autoCancel)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            //大文本
            val bigText = StringMapUtils.getStringOrEmpty(map, "big_text")
            // The expanded style is added only when big_text is present and non-empty; otherwise
            // only the title and content show.
            if (!TextUtils.isEmpty(bigText)) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(bigText)
                notificationBuilder.setStyle(bigTextStyle)
            }

            //绑定点击事件
            var pendingIntent: PendingIntent
            val clickIntent = Intent(context, NotificationActionReceiver::class.java)
            clickIntent.action = "android.intent.action.noticeClick"
            // The extras hold every entry of the map that has a non-empty key, so the receiver
            // gets the same data the notification was built from.
            clickIntent.putExtras(StringMapUtils.toBundle(map))
            // Each click PendingIntent gets its own request code, so FLAG_UPDATE_CURRENT does not
            // replace the extras of another notification's click intent.
            pendingIntent = PendingIntent.getBroadcast(context, clickRequestCodes.incrementAndGet(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.setContentIntent(pendingIntent)

            //绑定滑动事件
            val dismissIntent = Intent(context, NotificationActionReceiver::class.java)
            dismissIntent.action = "android.intent.action.noticeDismiss"
            dismissIntent.putExtras(StringMapUtils.toBundle(map))
            // A second increment gives the dismiss intent its own request code; with the counter
            // at 100, click gets 101 and dismiss gets 102.
            pendingIntent = PendingIntent.getBroadcast(context, clickRequestCodes.incrementAndGet(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.setDeleteIntent(pendingIntent)
            // The result is also stored in the shared notification field before being returned.
            notification = notificationBuilder.build()
        }
        return notification
    }

    /**
     * 显示创建的通知
     */
    fun notify(context: Context?, tag: String?, id: Int, notification: Notification?) {
        // Context and notification must be non-null, or the !! checks below throw a
        // NullPointerException.
        NotificationHelper.notification = notification
        val nm = NotificationManagerCompat.from(context!!)
        nm.notify(tag, id, notification!!)
    }

    /**
     * 隐藏通知
     */
    fun cancelNotification(tag: String?, id: Int) {
        // Any exception, including one from a null notificationManager, is caught and ignored.
        try {
            if (id.toString().isEmpty()) {
                notificationManager!!.cancelAll()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Removes only the notification posted with this exact tag and id pair.
                notificationManager!!.cancel(tag, id)
            } else {
                notificationManager!!.cancel(tag, id)
            }
        } catch (e: Exception) {
        }
    }
}
