/*
 * Sends the response's access token with appId to AccountApi.bindPhone; on success turns
 * bindSwitchState on and shows the bind-success string, on any throw shows the exception message.
 */
package app.setting.account

import android.app.Application
import app.api.AccountApi
import com.kwai.middleware.authcore.api.BaseResponse
import com.zensarel.hlg.R

/** 绑定第三方(token) */
@Suppress("TooGenericExceptionCaught")
internal suspend fun AccountViewModel.bindSnsToken(appId: String, resp: BaseResponse) {
    try {
        val token = resp.accessToken
        AccountApi.bindPhone(appId, token)
        bindSwitchState.value = true
        errorMessage.value = getApplication<Application>().getString(R.string.toast_bind_success)
    } catch (e: Throwable) {
        errorMessage.value = e.message
    }
}
