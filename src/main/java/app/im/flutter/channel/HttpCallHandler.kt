/*
 * Lazily created singleton that answers two methods synchronously on the caller's thread. "cookie"
 * returns a cookie string and "header" returns HeaderUtils' headers. Every other method is not
 * implemented.
 */
package app.im.flutter.channel

import app.util.CookieUtils
import app.util.HeaderUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HttpCallHandler private constructor() : MethodChannel.MethodCallHandler {

    companion object {
        val instance by lazy { HttpCallHandler() }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "cookie" -> {
                val cookieMap = CookieUtils.instance.getCookieMap()
                // The cookie map is flattened into one string by CookieUtils before the reply.
                val cookie = CookieUtils.instance.toCookieString(cookieMap)
                result.success(cookie)
            }
            "header" -> {
                result.success(HeaderUtils.instance.getHeaders())
            }
            else -> result.notImplemented()
        }
    }
}
