/*
 * Adapts the auth SDK's AuthListener to the account screen. A non-null success response is passed
 * to the supplied callback together with the extra string. Failure and cancellation are reported
 * instead by writing a message into the view model's errorMessage.
 */
package app.setting.listeners

import android.app.Activity
import android.app.Application
import com.kwai.middleware.authcore.api.AuthListener
import com.kwai.middleware.authcore.api.BaseResponse
import com.zensarel.hlg.R

class AuthResultListener(
    private val viewModel: AccountViewModel,
    private val bindType: Int,
    private val activity: Activity,
    private val platform: String,
    private val callback: (String, BaseResponse) -> Unit,
    private val extra: String
) : AuthListener {

    override fun onSuccess(baseResponse: BaseResponse?) {
        // A null success response is dropped, so the callback never runs for it.
        if (baseResponse != null) {
            callback.invoke(extra, baseResponse)
        }
    }

    override fun onFailed(errorMessage: String?, error: Int, requestCode: String?) {
        // The requestCode argument, not errorMessage, is what gets posted.
        viewModel.errorMessage.value = requestCode
    }

    override fun onCancel() {
        // Cancellation shows a fixed localized string from the application's resources.
        viewModel.errorMessage.value =
            viewModel.getApplication<Application>().getString(R.string.auth_cancel_operated)
    }
}
