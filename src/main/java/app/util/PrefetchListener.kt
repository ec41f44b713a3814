/*
 * Forwards the results of the one-click login prefetch to the listener that
 * CarrierLoginTask.listenerOf gives for the wrapped callback. It passes the phone number on
 * success and logs failures through Timber.
 */
package app.util

import com.kwai.middleware.openapi.listener.OnPrefetchListener
import app.flutter.channel.helper.PlatformLoginHelper as CarrierLoginTask
import timber.log.Timber

/**
 * 一键登录预取完成回调
 */
class PrefetchListener(private val callback: CarrierLoginTask) :
    OnPrefetchListener {
    /**
     * The code and message are passed on unchanged; the log line leaves out errorCode.
     */
    override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
        CarrierLoginTask.listenerOf(callback).onFail(platform, errorCode, errorMsg)
        Timber.e("Platform: $platform, errorMsg: $errorMsg")
    }

    override fun onSuccess(platform: String, phoneNum: String) {
        CarrierLoginTask.listenerOf(callback).onSuccess(platform, phoneNum)
    }
}
