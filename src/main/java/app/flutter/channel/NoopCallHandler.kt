/*
 * Handler that ignores every incoming call and sends no reply; AccountChannel uses it.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NoopCallHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }
}
