package app.im.flutter.channel

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class TestAppResult(
    private val owner: TestAppPlugin,
    private val method: String,
    private val arguments: Any?
) : MethodChannel.Result {

    private var pending = true

    companion object {
        private val retried = mutableSetOf<String>()
    }

    override fun success(result: Any?) {
        Timber.tag("TestAppChannel").i("result = $result")
        retried.remove(method)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        Timber.tag("TestAppChannel").i("$errorCode, $errorMessage, $errorDetails")
        retried.remove(method)
    }

    override fun notImplemented() {
        Timber.tag("TestAppChannel").i("notImplemented $method $pending")
        if (pending && retried.add(method)) {
            // Retry once after a short delay, on the main thread
            MainScope().launch {
                delay(100)
                owner.invokeTestMethod(method, arguments)
            }
            pending = false
        } else {
            retried.remove(method)
        }
    }
}
