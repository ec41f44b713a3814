package app.im.flutter.channel

import io.flutter.plugin.common.MethodChannel
import s.a.b_2

/**
 * Replies to update_follow are only logged under "FollowChannel". Nothing is retried or passed on.
 */
class FollowResultCallback : MethodChannel.Result {
    override fun notImplemented() {
        b_2.a("FollowChannel").a("notImplemented")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        b_2.a("FollowChannel").a("$errorCode, $errorMessage, $errorDetails")
    }

    override fun success(result: Any?) {
        b_2.a("FollowChannel").a("result = $result")
    }
}
