package app.im.flutter.channel

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ProxyResult(
    private val proxy: ProxyChannelPlugin,
    private val method: String,
    private val arguments: Any?
) : MethodChannel.Result {

    private var pending = true

    override fun success(result: Any?) {
        retrying.remove(method)
        Timber.tag("ProxyChannel").i("result = $result")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        retrying.remove(method)
        Timber.tag("ProxyChannel").i("$errorCode, $errorMessage, $errorDetails")
    }

    override fun notImplemented() {
        Timber.tag("ProxyChannel").i("notImplemented $method $pending")
        if (pending && retrying.add(method)) {
            // Retry once after a short delay, on the main thread
            MainScope().launch {
                delay(100)
                proxy.invokeFlutterMethod(method, arguments)
            }
            pending = false
        } else {
            retrying.remove(method)
        }
    }

    private companion object {
        // Methods whose single retry has been scheduled and not yet answered
        private val retrying = mutableSetOf<String>()
    }
}
