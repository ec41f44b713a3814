/*
 * Holds login screen state and runs three kinds of login: phone plus SMS code, carrier one-click,
 * and third-party SSO through KwaiSSOManager. Input arrives through the phone and smsCode LiveData
 * and the setters. Output goes out through errorMessage, which carries success text as well as
 * errors, plus the loginSuccess and loginFailed flags and loginResult. Network work runs in
 * viewModelScope, so it stops when the view model is cleared. A successful login calls
 * UserManager.onLoginSuccess before loginResult is set. One-click login reads loginType, so
 * setPhoneOperator or setLoginType must be called before oneClickLogin.
 */
package e.F.a.login

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kwai.middleware.authcore.AuthPlatform
import com.kwai.middleware.authcore.BaseRequest
import com.kwai.middleware.authcore.api.AuthClient
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.base.UserManager
import app.account.AccountApi
import app.media.GlobalMmkvHolder
import app.media.config.QuickLoginKeys
import app.base.FeatureConfig as AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录 ViewModel：负责手机号验证码、快捷登录与第三方登录的数据处理
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val phone = MutableLiveData("")
    val smsCode = MutableLiveData("")
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Counts down in seconds from 60. postTimer lowers the value by one each second until it
     * reaches 0.
     */
    val countdown = MutableLiveData(60)
    val loginEnabled = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val loginFailed = MutableLiveData<Boolean>()
    private var timerJob: Job? = null
    /**
     * Both agreement flags are read once, when the view model is built. Later changes to the
     * stored values are not seen by this instance.
     */
    private var loginCheckboxClicked = MainAppLike.getPreferences().getBoolean("hlg_loginCheckboxOnClickStatus", false)
    private var hasAgreedService = GlobalMmkvHolder.mmkv.getBoolean("HasAgreeService", false)
    var token: String = ""
    private var agreementChecked: Boolean = false
    private var loginType: Int = 0
    private var sessionId: String? = null
    fun getLoginType(): Int = loginType
    fun getSessionId(): String? = sessionId
    fun isAgreementChecked(): Boolean = agreementChecked
    fun setAgreementChecked(checked: Boolean) { agreementChecked = checked }
    /**
     * Returns true only when the checkbox flag was set and the service agreement has not been
     * accepted.
     */
    fun needsServiceAgreement(): Boolean = loginCheckboxClicked && !hasAgreedService
    fun setLoginType(type: Int) { loginType = type }
    fun setSessionId(sessionId: String?) { this.sessionId = sessionId }
    /** The route that opened the login screen (LoginActivity's enter_from), e.g. "/app/splash". */
    var enterFrom: String = ""
    /** The login page to go back to; empty when the login screen was entered directly. */
    var previousPage: String = ""
    val loginResult = MutableLiveData<LoginInfo>()
    val needsAgreementCheck: Boolean get() = needsServiceAgreement()
    private var phoneNumber: String = ""
    fun previousPage() = previousPage
    fun sourcePath() = enterFrom
    /**
     * Returns the same value as sourcePath, namely enterFrom.
     */
    fun currentRoute() = enterFrom
    fun needsAgreement() = needsServiceAgreement()
    fun loginType() = loginType
    fun phoneNumber() = phoneNumber
    fun setPhoneNumber(phone: String) { phoneNumber = phone }
    /** The carrier (1 mobile, 2 unicom, 3 telecom, 0 none) picks the one-click login type. */
    fun setPhoneOperator(operator: Int) { loginType = operator }
    fun toastMessage() = errorMessage
    /**
     * Records the SMS login route as the page to return to.
     */
    fun onSmsLoginClicked() { previousPage = "/app/account/login" }
    /**
     * Sets only one flag to true and never resets either, so a flag that is already true stays
     * true.
     */
    fun onLoginResult(phone: String, success: Boolean) { (if (success) loginSuccess else loginFailed).value = true }
    /**
     * Only clears loading.
     */
    fun onLoginError(throwable: Throwable) { loading.value = false }
    fun loginWithWeChat(activity: Activity) = loginWithWechat(activity)
    fun loginWithWeibo(activity: Activity) = loginWithSina(activity)
    /**
     * 发送短信验证码
     */
    fun sendSmsCode() {
        val value = phone.value
        // A null phone sends nothing. An empty string is still sent to the API.
        if (value != null) {
            viewModelScope.launch {
                try {
                    AccountApi.getSmsCode(value)
                    errorMessage.setValue(getApplication<Application>().getString(R.string.verification_sent))
                } catch (e: Throwable) {
                    // Any exception posts its message as it is, which may be null.
                    errorMessage.setValue(e.message)
                }
            }
        }
    }
    /**
     * Resets to 60 before restarting the timer, so a countdown that already finished runs again.
     */
    fun resetCountdown() { countdown.value = 60; postTimer() }
    fun postTimer() {
        // The previous job is cancelled first, so only one loop ever decrements countdown.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // From 60, the loop lowers the value once per second and exits at 0 after about 60
            // seconds. If the value is already 0, it ends at once.
            while (countdown.value!! > 0) { delay(1000); countdown.value = countdown.value!! - 1 }
        }
    }
    /**
     * 手机号+验证码登录
     */
    fun loginByPhone() {
        val value = phone.value
        // Both fields must be non-null and non-empty. Otherwise control falls through to the
        // missing-input message.
        if (value != null && value.isNotEmpty()) {
            val value2 = smsCode.value
            if (value2 != null && value2.isNotEmpty()) {
                viewModelScope.launch {
                    try {
                        // A null result from the API posts nothing at all.
                        AccountApi.loginByPhone(phone.value!!, smsCode.value!!)?.let { loginInfo ->
                            UserManager.onLoginSuccess(loginInfo, "PHONE", sessionId.orEmpty())
                            errorMessage.setValue(getApplication<Application>().getString(R.string.login_success))
                            loginSuccess.setValue(true)
                            loginResult.value = loginInfo
                        }
                    } catch (e: Throwable) {
                        loading.value = false
                        val message = e.message
                        // An exception without a usable message shows the generic login_error text
                        // instead.
                        if (message == null || message.isEmpty()) {
                            errorMessage.setValue(getApplication<Application>().getString(R.string.login_error))
                        } else {
                            errorMessage.setValue(message)
                        }
                    }
                }
                // Returning here skips the missing-input message below.
                return
            }
        }
        errorMessage.setValue(getApplication<MainApplication>().getString(R.string.enter_phone_and_code))
    }
    /**
     * 一键登录
     */
    fun oneClickLogin(token: String, code: String) {
        viewModelScope.launch {
            try {
                val key = resolveLoginTypeKey()
                // The token parameter shadows the token property, so the argument is sent, not
                // viewModel.token. A null result posts nothing.
                AccountApi.oneClickLogin(key, loginType, token, code)?.let { loginInfo ->
                    UserManager.onLoginSuccess(loginInfo, "PHONE", sessionId.orEmpty())
                    errorMessage.setValue(getApplication<Application>().getString(R.string.login_success))
                    loginResult.value = loginInfo
                }
            } catch (e: Throwable) {
                // Failure sets loginFailed. Success here does not set loginSuccess, unlike
                // loginByPhone.
                loginFailed.setValue(true)
                errorMessage.setValue(getApplication<Application>().getString(R.string.login_failed))
            }
        }
    }
    /**
     * 快手登录
     */
    fun loginWithKwai(activity: Activity) {
        val client: AuthClient? = com.kwai.middleware.authcore.KwaiSSOManager.getInstance().getClient(AuthPlatform.KWAI)
        if (client != null) {
            // An installed app gives type 1 and a missing app gives type 2. Because
            // loginWithPlatform checks installation only for type 1, a missing Kwai app still
            // starts the login and never shows kwai_login_not_installed.
            loginWithPlatform(R.string.kwai_login_not_installed, activity, "code", if (client.appInstalled()) 1 else 2, AuthPlatform.KWAI, "KUAI_SHOU")
        }
    }
    /**
     * 微信登录
     */
    fun loginWithWechat(activity: Activity) {
        // WeChat uses the code auth mode and requires the app to be installed.
        loginWithPlatform(R.string.wechat_login_not_installed, activity, "code", 1, AuthPlatform.WECHAT, "WECHAT")
    }
    /**
     * 微博登录
     */
    fun loginWithSina(activity: Activity) {
        // Weibo and QQ use the token auth mode instead of code.
        loginWithPlatform(R.string.sina_login_not_installed, activity, "token", 1, AuthPlatform.SINA, "SINA")
    }
    /**
     * QQ 登录
     */
    fun loginWithQq(activity: Activity) {
        loginWithPlatform(R.string.qq_login_not_installed, activity, "token", 1, AuthPlatform.QQ, "QQ")
    }
    /**
     * 调用 KwaiSSO 登录通用入口
     */
    private fun loginWithPlatform(errorResId: Int, activity: Activity, authMode: String, type: Int, platform: AuthPlatform, platformName: String) {
        val client = com.kwai.middleware.authcore.KwaiSSOManager.getInstance().getClient(platform)
        // When the platform has no registered client, the call returns without any message.
        if (client != null) {
            // Type 1 needs the platform app to be installed. Otherwise the platform-specific
            // errorResId message is shown.
            if (type != 1 || client.appInstalled()) {
                val request = BaseRequest.Builder()
                    .setCurActivity(activity)
                    .setState(AppConfig.createState())
                    .setAuthMode(authMode)
                    .setLoginType(type)
                    .build()
                com.kwai.middleware.authcore.KwaiSSOManager.getInstance().loginBySns(
                    platform,
                    request,
                    LoginResponseHandler(
                        this@LoginViewModel,
                        type,
                        errorResId,
                        activity,
                        authMode,
                        platform,
                        platformName
                    )
                )
            } else {
                errorMessage.setValue(getApplication<Application>().getString(errorResId))
            }
        }
    }
    /**
     * 根据运营商类型选择一键登录 SDK 标识
     */
    private fun resolveLoginTypeKey(): String = when (loginType) {
        // Maps loginType to a carrier key: 1 gives cmcc, 2 gives cucc and 3 gives ctcc. Any other
        // value takes the else branch.
        1 -> QuickLoginKeys.cmccName
        2 -> QuickLoginKeys.cuccName
        3 -> QuickLoginKeys.ctccName
        else -> ""
    }
}
