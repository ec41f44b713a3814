/*
 * Routes only the "follow" method to the owning plugin's handleFollowCall. Any other method name
 * is answered as not implemented.
 */
package app.im.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FollowCallHandler(private val plugin: FollowChannelPlugin) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "follow" -> plugin.handleFollowCall(call, result)
            else -> result.notImplemented()
        }
    }
}
