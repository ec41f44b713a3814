/*
 * Receives Flutter's reply to update_follow and only logs it under the FollowChannel tag. Success,
 * error and not-implemented replies lead to no further action.
 */
package app.im.flutter.channel

import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class FollowResultCallback : MethodChannel.Result {
    override fun notImplemented() {
        Timber.tag("FollowChannel").i("notImplemented")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        Timber.tag("FollowChannel").i("$errorCode, $errorMessage, $errorDetails")
    }

    override fun success(result: Any?) {
        Timber.tag("FollowChannel").i("result = $result")
    }
}
