/*
 * Unbinds snsType via AccountApi.updateNickname; success turns loginSwitchState on and shows the
 * unbind-success string, any throw shows the exception message instead.
 */
package app.setting.account

import android.app.Application
import app.api.AccountApi
import com.zensarel.hlg.R

/** 解绑账号 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun AccountViewModel.unbindAccount(snsType: String) {
    try {
        AccountApi.updateNickname(snsType)
        loginSwitchState.value = true
        errorMessage.value = getApplication<Application>().getString(R.string.toast_unbind_success)
    } catch (e: Throwable) {
        errorMessage.value = e.message
    }
}
