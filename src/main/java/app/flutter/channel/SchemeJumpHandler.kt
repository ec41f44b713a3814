/*
 * Opens a link from Dart by starting SchemeFilterActivity with the "scheme" argument as its intent
 * data; other method names are answered notImplemented.
 */
package app.flutter.channel

import android.content.Intent
import android.net.Uri
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object SchemeJumpHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "jump" -> {
                // Started from the application context, where Android requires
                // FLAG_ACTIVITY_NEW_TASK.
                MainAppLike.getApplication().startActivity(
                    Intent(MainAppLike.getApplication(), SchemeFilterActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(call.argument<String>("scheme")))
                )
                // true only means the start request was made.
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }
}
