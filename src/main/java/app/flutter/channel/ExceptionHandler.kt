package app.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import k.a.b.b.b_2

object ExceptionHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "caughtException" -> {
                val exceptionDetail = call.arguments
                // Non-string details and other method names are dropped without a reply.
                if (exceptionDetail is String) {
                    // The Flutter detail is carried as the message of a RuntimeException.
                    b_2.b(RuntimeException("flutter caught exception: $exceptionDetail"))
                }
            }
        }
    }
}
