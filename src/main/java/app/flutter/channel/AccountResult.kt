package app.flutter.channel

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import r.a.b_2

/**
 * Reply callback for one send. It logs success and error, and on notImplemented it resends through
 * the owner.
 */
class AccountResult(
    val owner: AccountChannel,
    val method: String,
    val arguments: Any?
) : MethodChannel.Result {

    /**
     * Stays true until this result has scheduled its single resend.
     */
    var isPending: Boolean = true

    override fun success(result: Any?) {
        b_2.a("AccountChannel").a("result = $result")
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        b_2.a("AccountChannel").a("$errorCode, $errorMessage, $errorDetails")
    }

    override fun notImplemented() {
        b_2.a("AccountChannel").a("notImplemented $method $isPending")
        if (isPending) {
            // retry once after a short delay
            MainScope().launch {
                delay(100)
                owner.invokeMethod(method, arguments, AccountResult(owner, method, arguments))
            }
            // Cleared so that a repeated notImplemented on this same result schedules nothing
            // further.
            isPending = false
        }
    }
}
