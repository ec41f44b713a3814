package app.im.flutter.channel

import android.os.Bundle
import app.base.PushManager
import app.event.EventTracker
import com.zensarel.hlg.base.UserManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

object RedPointChannel : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "update") {
            Timber.tag("RedPointChannel").i("update unread ${call.arguments}")
            val unreadCount = call.argument<Int>("count")
            val unreadCircle = call.argument<Int>("circle")
            PushManager.unreadCount.value = unreadCount
            PushManager.unreadCircle.value = unreadCircle != null && unreadCircle > 0

            if (UserManager.isLogin()) {
                val params = Bundle().apply {
                    putInt("red_num", PushManager.unreadCount.value ?: 0)
                    putBoolean("is_launch", RedPointPlugin.isEnabled())
                }
                RedPointPlugin.setEnabled(false)
                EventTracker.trackEvent("NEWS_RED_DOT", "2107219", params);
            }

            result.success(true)
        } else {
            result.notImplemented()
        }
    }
}
