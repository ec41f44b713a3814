/*
 * Pushes account data from the native side to Dart over the account channel; Dart is not expected
 * to call in, so incoming calls go to NoopCallHandler. setUser and setProfile build their payloads
 * and both go through sendMessage, which logs the method name and attaches a fresh AccountResult
 * to each call.
 */
package app.flutter.channel

import com.google.gson.Gson
import com.zensarel.hlg.model.main.feed.Author
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class AccountChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/account").apply {
        setMethodCallHandler(NoopCallHandler)
    }

    fun setUser(userId: String, serviceToken: String, security: String, passToken: String) {
        val data = hashMapOf<String, String>()
        data["userId"] = userId
        data["serviceToken"] = serviceToken
        data["security"] = security
        data["passToken"] = passToken
        sendMessage("set_user", data)
    }

    fun setProfile(author: Author) {
        // The Author goes to Dart as one JSON string, not as a map.
        val authorJson = Gson().toJson(author)
        sendMessage("set_profile", authorJson)
    }

    fun sendMessage(method: String, arguments: Any?) {
        Timber.tag("AccountChannel").i(method)
        channel.invokeMethod(method, arguments, AccountResult(this, method, arguments))
    }


    companion object
}
