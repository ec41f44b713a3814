/*
 * Adapts the openapi auth callbacks to the listener that CarrierLoginTask.listenerOf returns for
 * the wrapped callback. Cancel and failure are logged through Timber, and success passes on the
 * phone number.
 */
package app.util

import com.kwai.middleware.openapi.auth.BaseAuthResponse
import com.kwai.middleware.openapi.ct.auth.CtAuthResponse
import com.kwai.middleware.openapi.listener.OnAuthListener
import app.flutter.channel.helper.PlatformLoginHelper as CarrierLoginTask
import timber.log.Timber

class AuthListener2(private val callback: CarrierLoginTask) : OnAuthListener {
    override fun onCancel(platform: String, stateCode: String) {
        // A cancel is reported as a failure with code 0 and message "Canceled".
        CarrierLoginTask.listenerOf(callback).onFail(platform, 0, "Canceled")
        Timber.e("Platform: $platform, stateCode: $stateCode")
    }

    override fun onFail(
        platform: String,
        stateCode: String,
        errorCode: Int,
        errorMsg: String
    ) {
        CarrierLoginTask.listenerOf(callback).onFail(platform, errorCode, errorMsg)
        Timber.e(
            "Platform: $platform, stateCode: $stateCode, errorCode: $errorCode, errorMsg: $errorMsg"
        )
    }

    override fun onSuccess(
        platform: String,
        stateCode: String,
        data: BaseAuthResponse
    ) {
        // The response must be a CtAuthResponse to read phoneNum; any other type throws
        // ClassCastException before the listener is called.
        val ctData = data as CtAuthResponse
        CarrierLoginTask.listenerOf(callback).onSuccess(platform, ctData.phoneNum)
    }
}
