/*
 * Bridges SDK results to a Flutter MethodChannel reply: success sends "{}", and errors send the
 * code as a string with errorMsg as both message and details.
 */
package app.im.flutter

import app.imsdk.listener.ResultCallback
import io.flutter.plugin.common.MethodChannel

class MethodResultCallback constructor(@JvmField val result: MethodChannel.Result) : ResultCallback {
    override fun onError(code: Int, errorMsg: String?) {
        result.error(code.toString(),errorMsg,errorMsg)
    }

    override fun onSuccess() {
        result.success("{}")
    }
}
