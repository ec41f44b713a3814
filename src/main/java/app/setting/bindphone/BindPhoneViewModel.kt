/*
 * Keeps the phone-binding form in LiveData and runs every AccountApi request in viewModelScope, so
 * pending requests are cancelled when the ViewModel is cleared. Views write newPhone, newSmsCode
 * and originSmsCode, and the request methods read them. Each request reports back through
 * toastMessage, as a success string or the exception's message, and through the bindSuccess and
 * originPhoneVerified flags. countdown ticks on its own, once per second.
 */
package app.setting.bindphone

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindPhoneViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Holds the single ticking coroutine, so a restart or stopCountdown can cancel it.
     */
    private var bindTimerJob: Job? = null

    // 倒计时
    val countdown = MutableLiveData<Int>(0)


    // 当前表单信息
    val newPhone = MutableLiveData<String>("")
    val newSmsCode = MutableLiveData<String>("")
    val originSmsCode = MutableLiveData<String>("")
    /**
     * Starts with no value, so observers fire only once a request or a form check posts a message.
     */
    val toastMessage = MutableLiveData<String>()
    /**
     * Only ever set to false, when verifyOriginPhone fails; success sets originPhoneVerified
     * instead.
     */
    val originPhoneVerifyStatus = MutableLiveData<Boolean>()
    val originPhoneVerified = MutableLiveData<Boolean>()
    val bindSuccess = MutableLiveData<Boolean>()

    var sendEnabled = true

    var countryCode = ""

    fun startCountdown() {
        // Restarting mid-count resets the value to 60 and cancels the old job; from 60 the loop
        // makes sixty one-second decrements and exits at 0.
        countdown.value = 60
        bindTimerJob?.cancel()
        bindTimerJob = viewModelScope.launch {
            // Reads the LiveData on each pass, so an outside write of 0 also ends the loop.
            while (countdown.value!! > 0) {
                delay(1000)
                countdown.value = countdown.value!! - 1
            }
        }

    }

    fun stopCountdown() {
        bindTimerJob?.cancel()
        countdown.value = 0
    }


    fun sendSmsCode() {
        // Skipped only when newPhone is null; an empty number is still sent.
        newPhone.value?.let {
            viewModelScope.launch {
                try {
                    AccountApi.sendSmsCode(it)
                    toastMessage.value = getApplication<Application>().getString(R.string.send_success)
                } catch (e: Throwable) {
                    toastMessage.value = e.message
                }
            }
        }
    }

    fun sendSmsCodeByUser() {
        viewModelScope.launch {
            try {
                // Takes nothing from the form; AccountApi is called without a number.
                AccountApi.sendSmsCodeByUser()
                toastMessage.value = getApplication<Application>().getString(R.string.send_success)
            } catch (e: Throwable) {
                toastMessage.value = e.message
            }
        }
    }

    fun verifyOriginPhone() {
        originSmsCode.value?.let { smsCode ->
            viewModelScope.launch {
                try {
                    AccountApi.verifyOriginPhone(smsCode)
                    toastMessage.value = getApplication<Application>().getString(R.string.verify_success)
                    originPhoneVerified.value = true
                } catch (e: Throwable) {
                    originPhoneVerifyStatus.value = false
                    toastMessage.value = e.message
                }
            }
        }
    }

    fun bindPhone() {
        // Both fields must be non-null and non-empty; otherwise register_tips_four is shown and no
        // request starts.
        if (newPhone.value.isNullOrEmpty() || newSmsCode.value.isNullOrEmpty()) {
            toastMessage.value = (getApplication() as MainApplication).getString(R.string.register_tips_four)
            return
        }
        viewModelScope.launch {
            try {
                // The values are read again inside the coroutine, after the check above has
                // passed.
                AccountApi.bindPhone(newPhone.value!!, newSmsCode.value!!)
                toastMessage.value = getApplication<Application>().getString(R.string.bind_success)
                bindSuccess.value = true
            } catch (e: Throwable) {
                toastMessage.value = e.message
            }
        }
    }

    fun bindNewPhone() {
        // Replacing a phone also needs the original number's SMS code, which is checked the same
        // way.
        if (newPhone.value.isNullOrEmpty() || newSmsCode.value.isNullOrEmpty() || originSmsCode.value.isNullOrEmpty()) {
            toastMessage.value = (getApplication() as MainApplication).getString(R.string.register_tips_four)
            return
        }
        viewModelScope.launch {
            try {
                AccountApi.bindNewPhone(newPhone.value!!, newSmsCode.value!!, originSmsCode.value!!)
                toastMessage.value = getApplication<Application>().getString(R.string.bind_success)
                bindSuccess.value = true
            } catch (e: Throwable) {
                toastMessage.value = e.message
            }
        }
    }

    // 短信验证码长度校验
    fun isSmsCodeValid(): Boolean = newSmsCode.value?.length == 4

}
