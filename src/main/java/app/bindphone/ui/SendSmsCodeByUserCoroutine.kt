/*
 * Calls refreshSession on the account API, then shows the SMS-sent toast on success or the thrown
 * error's message on failure.
 */
package app.bindphone.ui

import app.setting.bindphone.BindPhoneViewModel
import android.app.Application
import app.api.AccountApi
import com.zensarel.hlg.R

suspend fun sendSmsCodeByUserCoroutine(viewModel: BindPhoneViewModel) {
    try {
        AccountApi.instance.refreshSession()
        viewModel.toastMessage.value = viewModel
            .getApplication<Application>().getString(R.string.send_sms_success)
    }catch (t:Throwable){
        viewModel.toastMessage.value = t.message
    }
}
