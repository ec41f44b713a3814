/*
 * Keeps follow status in step between native code and Dart. notifyFollowStatus pushes a change to
 * Dart as update_follow; in the other direction FollowHandler routes Dart's follow calls to
 * doFollow, which launches FollowStatusCoroutine on the main dispatcher and hands it the Dart
 * result, so the reply is sent from that coroutine rather than here.
 */
package app.flutter.channel

import app.follow.model.FollowStatus
import app.im.flutter.channel.FollowResultCallback
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

// 关注状态同步
class FollowChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/follow").apply {
        setMethodCallHandler(FollowHandler(this@FollowChannel))
    }

    companion object

    fun notifyFollowStatus(userId: String, followStatus: FollowStatus) {
        val map = hashMapOf<String, String>()
        map["user_id"] = userId
        // Both statuses are sent as strings through toString, so Dart receives "1" rather than 1.
        map["follow_status"] = followStatus.followStatus.toString()
        map["follow_me_status"] = followStatus.followMeStatus.toString()

        channel.invokeMethod("update_follow", map, FollowResultCallback())
        Timber.tag("FollowChannel").i("notifyFlutter $userId ${followStatus.followStatus} ${followStatus.followMeStatus}")
    }

    fun doFollow(call: MethodCall, result: MethodChannel.Result) {
        val userId: String? = call.argument<String>("user_id")
        // Either status may be null when Dart omits it; it is passed on unchanged.
        val followStatus: Int? = call.argument<Int>("follow_status")
        val followMeStatus: Int? = call.argument<Int>("follow_me_status")
        Timber.tag("FollowChannel").i("doFollowChannel $userId $followStatus $followMeStatus")
        // Without user_id nothing is launched and the call answers error "-1".
        if (userId != null) {
            MainScope().launch(
                Dispatchers.Main,
                block = FollowStatusCoroutine(
                    userId,
                    null,
                    followStatus,
                    followMeStatus,
                    result
                )
            )
        } else {
            result.error("-1", "user_id missing", null)
        }
    }
}
