/*
 * Routes an authorization result: a non-null success goes with the stored appId to onAuthSuccess,
 * a cancel posts the auth-cancel string to errorMessage, and a failure posts its msg there.
 */
package app.setting.account

import android.app.Activity
import android.app.Application
import com.kwai.middleware.authcore.api.AuthListener
import com.kwai.middleware.authcore.api.BaseResponse
import com.zensarel.hlg.R

/** 授权结果回调监听器 */
internal class AuthCallbackListener(
    private val viewModel: AccountViewModel,
    private val requestCode: Int,
    private val activity: Activity,
    private val snsType: String,
    private val onAuthSuccess: (String, BaseResponse) -> Unit,
    private val appId: String,
) : AuthListener {
    override fun onSuccess(data: BaseResponse?) {
        // A null response ends here with no callback and no message.
        data?.let { onAuthSuccess(appId, it) }
    }

    override fun onCancel() {
        viewModel.errorMessage.value = viewModel.getApplication<Application>().getString(R.string.toast_auth_cancel)
    }

    override fun onFailed(msg: String, code: Int, reason: String) {
        viewModel.errorMessage.value = msg
    }
}
