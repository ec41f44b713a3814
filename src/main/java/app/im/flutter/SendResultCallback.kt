package app.im.flutter

import app.im.ImCallback
import io.flutter.plugin.common.MethodChannel

/**
 * Success replies true; the numeric error code becomes the string code.
 */
class SendResultCallback(private val result: MethodChannel.Result) :
    ImCallback {
    override fun onError(errorCode: Int, errMsg: String) {
        result.error(errorCode.toString(), errMsg, errMsg)
    }

    override fun onSuccess() {
        result.success(true)
    }
}
