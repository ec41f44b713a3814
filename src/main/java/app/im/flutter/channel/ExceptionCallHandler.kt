package app.im.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import k.a.b.a.b_2

class ExceptionCallHandler private constructor() : MethodChannel.MethodCallHandler {

    companion object {
        /**
         * One lazily created handler is shared by every engine that attaches.
         */
        val instance by lazy {
            ExceptionCallHandler()
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "caughtException" -> {
                val args = call.arguments
                // Only string arguments are reported, wrapped in a RuntimeException. Other argument
                // types are ignored; other methods are answered as not implemented.
                if (args is String) {
                    b_2.b(RuntimeException("flutter caught exception: $args"))
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
