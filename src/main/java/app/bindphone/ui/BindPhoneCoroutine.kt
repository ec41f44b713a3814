/*
 * Binds the view model's new phone with its SMS code through bindAccount, then posts a success
 * toast and sets bindSuccess to true.
 */
package app.bindphone.ui

import app.setting.bindphone.BindPhoneViewModel
import android.app.Application
import app.api.AccountApi
import com.zensarel.hlg.R

suspend fun bindPhoneCoroutine(viewModel: BindPhoneViewModel){
    try {
        val newPhone = viewModel.newPhone.value!!
        val newSmsCode = viewModel.newSmsCode.value!!
        AccountApi.instance.bindAccount(newPhone,newSmsCode)
        viewModel.toastMessage.value = viewModel.getApplication<Application>().getString(R.string.bind_success_toast)
        viewModel.bindSuccess.value = true
    }catch (t:Throwable){
        // A failure only changes the toast, so bindSuccess keeps its previous value.
        viewModel.toastMessage.value = t.message
    }
}
