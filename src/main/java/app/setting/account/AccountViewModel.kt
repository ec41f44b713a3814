/*
 * Handles account binding for the settings screens. authPlatform checks the SSO client, starts
 * auth through KwaiSSOManager and hands the outcome to AuthCallbackListener together with a
 * per-platform handler. Bind, unbind and sync requests run as viewModelScope coroutines or through
 * requestApi. Results reach the UI only through the MutableLiveData fields, so screens observe
 * those fields rather than return values.
 */
package app.setting.account

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kwai.middleware.authcore.AuthPlatform
import com.kwai.middleware.authcore.BaseRequest
import com.kwai.middleware.authcore.KwaiSSOManager
import com.kwai.middleware.authcore.api.BaseResponse
import com.kwai.middleware.login.model.BindListResponse
import kotlinx.coroutines.launch
import app.api.requestApi
import app.media.env.AppEnv
import app.setting.account.bindSnsCode as bindSnsCodeRequest
import app.setting.account.bindSnsToken as bindSnsTokenRequest
import app.setting.account.unbindAccount as unbindAccountRequest

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned through value, which LiveData allows only on the main thread, so authPlatform must
     * be called there.
     */
    val errorMessage = MutableLiveData<String>()
    val bindSwitchState = MutableLiveData<Boolean>()
    val loginSwitchState = MutableLiveData<Boolean>()
    val syncStatus = MutableLiveData<Boolean>()
    val kwaiSyncState = MutableLiveData<Boolean>()
    val bindListResult = MutableLiveData<BindListResponse?>()
    val errorCode = MutableLiveData<Int?>()

    fun loadUserBindList() {
        requestApi(
            block = { fetchKwaiSyncStatus() },
            success = { it.observeKwaiSyncStatus(this@AccountViewModel) },
        )
    }

    /**
     * The message falls back to a string resource when the failure or its message() is null.
     */
    fun updateKwaiSyncStatus(enabled: Boolean) {
        requestApi(
            block = { updateKwaiSync(enabled) },
            failure = {
                // On failure show the error and put the switch back to its previous state
                errorMessage.value = it?.message() ?: getApplication<Application>().getString(2131820923)
                kwaiSyncState.value = !enabled
            },
        )
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared.
     */
    fun loadSnsBindList() {
        viewModelScope.launch { fetchSnsBindList() }
    }

    fun authKwai(activity: Activity) {
        val client = KwaiSSOManager.getInstance().getClient(AuthPlatform.KWAI) ?: return
        // Example: with the KWAI app installed, loginType is 1; without it, loginType is 2, which
        // authPlatform lets through, so only this platform can authorise without its app.
        val loginType = if (client.appInstalled()) 1 else 2
        authPlatform(activity, "code", loginType, AuthPlatform.KWAI, "hlg_kuaishou", KwaiAuthBindHandler(this@AccountViewModel, activity))
    }

    /**
     * QQ, WECHAT and SINA always pass loginType 1, so each reports an error instead of authorising
     * when its app is missing.
     */
    fun authQqToken(activity: Activity) {
        authPlatform(activity, "token", 1, AuthPlatform.QQ, "hlg_qq", AuthBindHandler(this@AccountViewModel))
    }

    fun authWechatCode(activity: Activity) {
        authPlatform(activity, "code", 1, AuthPlatform.WECHAT, "hlg_wechat", AuthBindNoKwaiHandler(this@AccountViewModel))
    }

    fun authSinaToken(activity: Activity) {
        authPlatform(activity, "token", 1, AuthPlatform.SINA, "hlg_sina", AuthBindDefaultHandler(this@AccountViewModel))
    }

    fun authPlatform(activity: Activity, authMode: String, loginType: Int, platform: AuthPlatform, authName: String, callback: (String, BaseResponse) -> Unit) {
        // A null client ends the call silently, without setting an error message.
        val client = KwaiSSOManager.getInstance().getClient(platform) ?: return
        
        if (loginType == 1 && !client.appInstalled()) {
            errorMessage.value = getApplication<Application>().getString(2131820597)
            return
        }
        
        // The listener receives loginType, authMode, authName and the platform's callback along
        // with the request.
        client.auth(
            BaseRequest.Builder()
                .setCurActivity(activity)
                .setAuthMode(authMode)
                .setLoginType(loginType)
                .setState(AppEnv.generateState())
                .build(),
            AuthCallbackListener(this@AccountViewModel, loginType, activity, authMode, callback, authName)
        )
    }

    /**
     * token and response must be non-null; the !! checks run inside the launched coroutine, so a
     * null throws there and not at the call site.
     */
    fun bindSnsToken(token: String?, response: BaseResponse?) {
        viewModelScope.launch { bindSnsTokenRequest(token!!, response!!) }
    }

    fun bindSnsCode(code: String?, response: BaseResponse?, isRetry: Boolean = false) {
        viewModelScope.launch { bindSnsCodeRequest(code!!, response!!, isRetry) }
    }

    fun unbindAccount(type: String?) {
        viewModelScope.launch { unbindAccountRequest(type!!) }
    }

    /**
     * These three methods call unbindAccount with the platform type name; for example, authQq
     * sends "QQ".
     */
    fun authQq() {
        unbindAccount("QQ")
    }

    fun authWechat() {
        unbindAccount("WECHAT")
    }

    fun authSina() {
        unbindAccount("SINA")
    }
}
