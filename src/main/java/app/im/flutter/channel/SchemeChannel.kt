package app.im.flutter.channel

import android.content.Intent
import android.net.Uri
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 跳转相关
 */
object SchemeChannel : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "jump" -> {
                val context = MainAppLike.application()
                val intent = Intent(MainAppLike.application(), SchemeFilterActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(call.argument("scheme"))
                context.startActivity(intent)
                result.success(true)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
