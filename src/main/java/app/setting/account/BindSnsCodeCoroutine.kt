/*
 * Sends the response's code with appId to AccountApi, then reports through syncStatus,
 * bindSwitchState or errorMessage depending on isKwai.
 */
package app.setting.account

import android.app.Application
import app.api.AccountApi
import com.kwai.middleware.authcore.api.BaseResponse
import com.zensarel.hlg.R
import com.velbeno.retrofit.model.KwaiException

/** 绑定第三方(code) */
@Suppress("TooGenericExceptionCaught")
internal suspend fun AccountViewModel.bindSnsCode(appId: String, resp: BaseResponse, isKwai: Boolean) {
    try {
        val code = resp.code
        AccountApi.changePassword(appId, code)
        // With isKwai only syncStatus is set; otherwise bindSwitchState and a success message are
        // set.
        if (isKwai) {
            syncStatus.value = true
        } else {
            bindSwitchState.value = true
            errorMessage.value = getApplication<Application>().getString(R.string.toast_bind_success)
        }
    } catch (e: Throwable) {
        // This error code maps to device_check_failed only when isKwai.
        if (isKwai && e is KwaiException && e.errorCode == 100220006) {
            errorMessage.value = getApplication<Application>().getString(R.string.device_check_failed)
        } else {
            errorMessage.value = e.message
        }
    }
}
