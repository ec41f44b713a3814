/*
 * Replies to a Flutter call: success answers true, and an error passes its code as a string, with
 * the message given as both message and details.
 */
package app.im.flutter

import e.s.h.x
import io.flutter.plugin.common.MethodChannel

class SendResultCallback(private val result: MethodChannel.Result) :
    x {
    override fun onError(errorCode: Int, errMsg: String) {
        result.error(errorCode.toString(), errMsg, errMsg)
    }

    override fun onSuccess() {
        result.success(true)
    }
}
