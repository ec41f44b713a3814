/*
 * Passes the given phone to deleteAccount on the account API, then shows the SMS-sent toast, or
 * the thrown error's message if the call fails.
 */
package app.bindphone.ui

import app.setting.bindphone.BindPhoneViewModel
import android.app.Application
import app.api.AccountApi
import com.zensarel.hlg.R

suspend fun sendSmsCodeCoroutine(viewModel: BindPhoneViewModel,phone:String) {
    try {
        AccountApi.instance.deleteAccount(phone)
        viewModel.toastMessage.value = viewModel
            .getApplication<Application>().getString(R.string.send_sms_success)
    }catch (t:Throwable){
        viewModel.toastMessage.value = t.message
    }
}
