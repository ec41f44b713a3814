/*
 * Dispatches follow-channel calls: "follow" goes to FollowChannel.doFollow, which owns the reply,
 * and any other name is answered notImplemented.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FollowHandler(val owner: FollowChannel) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "follow" -> owner.doFollow(call, result)
            else -> result.notImplemented()
        }
    }
}
