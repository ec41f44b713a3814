/*
 * Turns exception text reported by Dart into a RuntimeException that is handed to b_2.b.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import k.a.b.b.b_2

object ExceptionHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "caughtException" -> {
                val exceptionDetail = call.arguments
                // Non-string details are dropped; other method names are answered as not
                // implemented.
                if (exceptionDetail is String) {
                    // A detail of "null ref" becomes the message "flutter caught exception: null
                    // ref".
                    b_2.b(RuntimeException("flutter caught exception: $exceptionDetail"))
                }
                // Answered even when the detail was dropped, so the Dart call still completes.
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
