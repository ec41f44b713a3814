/*
 * Receives Dart's reply to one AccountChannel call; success and error are only logged. When Dart
 * answers notImplemented, as it does while no Dart handler is registered, the call is scheduled
 * again on the main scope after 100 ms.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountResult(
    val owner: AccountChannel,
    val method: String,
    val arguments: Any?
) : MethodChannel.Result {

    /**
     * Set false once a resend has been scheduled, so this instance schedules at most one.
     */
    var isPending: Boolean = true

    override fun success(result: Any?) {
        Timber.tag("AccountChannel").i("result = $result")
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        Timber.tag("AccountChannel").i("$errorCode, $errorMessage, $errorDetails")
    }

    override fun notImplemented() {
        Timber.tag("AccountChannel").i("notImplemented $method $isPending")
        if (isPending) {
            // retry once after a short delay
            MainScope().launch {
                delay(100)
                owner.invokeMethod(method, arguments, AccountResult(owner, method, arguments))
            }
            isPending = false
        }
    }
}
