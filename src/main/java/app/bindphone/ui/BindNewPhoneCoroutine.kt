/*
 * Sends the new phone, its SMS code and the original SMS code to resetPassword, then posts a
 * success toast and sets bindSuccess to true.
 */
package app.bindphone.ui

import app.setting.bindphone.BindPhoneViewModel
import android.app.Application
import app.api.AccountApi
import com.zensarel.hlg.R

suspend fun bindNewPhoneCoroutine(viewModel: BindPhoneViewModel){
    try {
        val newPhone = viewModel.newPhone.value!!
        val newSmsCode = viewModel.newSmsCode.value!!
        val originCode = viewModel.originSmsCode.value!!
        AccountApi.instance.resetPassword(newPhone,newSmsCode,originCode)
        viewModel.toastMessage.value = viewModel.getApplication<Application>().getString(R.string.bind_success_toast)
        viewModel.bindSuccess.value =true
    }catch (t:Throwable){
        // Any failure, including a null field hitting a !! above, becomes the toast text instead.
        viewModel.toastMessage.value = t.message
    }
}
