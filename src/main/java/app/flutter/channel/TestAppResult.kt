/*
 * Handles Dart's reply to one TestAppChannel send and limits resends through the retried set,
 * which all instances share and which is keyed by method name.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class TestAppResult(
    val owner: TestAppChannel,
    val method: String,
    val arguments: Any?
) : MethodChannel.Result {

    var isPending: Boolean = true

    companion object {
        private val retried = mutableSetOf<String>()
    }

    override fun success(result: Any?) {
        Timber.tag("TestAppChannel").i("result = $result")
        // Clearing on a reply lets a later send of this method retry again.
        retried.remove(method)
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        Timber.tag("TestAppChannel").i("$errorCode, $errorMessage, $errorDetails")
        retried.remove(method)
    }

    override fun notImplemented() {
        Timber.tag("TestAppChannel").i("notImplemented $method $isPending")
        // Trace: the first notImplemented adds the method and resends; the resend's notImplemented
        // finds it present, takes the else branch and removes it, so the chain stops after one
        // resend.
        if (isPending && retried.add(method)) {
            // retry once after a short delay
            MainScope().launch {
                delay(100)
                owner.sendMessage(method, arguments)
            }
            isPending = false
        } else {
            retried.remove(method)
        }
    }
}
