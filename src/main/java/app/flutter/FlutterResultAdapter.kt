/*
 * Forwards SDK ResultCallback outcomes to the Flutter MethodChannel.Result it wraps.
 */
package app.flutter

import io.flutter.plugin.common.MethodChannel
import sdk.callback.ResultCallback

class FlutterResultAdapter(private val result: MethodChannel.Result) : ResultCallback {
    override fun onError(code: Int, desc: String?) {
        // The int code becomes a string, and desc fills both the message and the details.
        result.error(code.toString(),desc,desc)
    }

    override fun onSuccess() {
        result.success("{}")
    }
}
