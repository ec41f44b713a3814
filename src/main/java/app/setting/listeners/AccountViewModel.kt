/*
 * Backs the account settings screen. It links and unlinks social accounts, lists the linked ones,
 * and reads and writes a sync setting, reporting each outcome through LiveData fields the screen
 * observes. Bind calls go through startAuth, which checks the platform client and then starts its
 * auth flow, handing the callback to an AuthResultListener that leads to bindSnsToken or
 * bindSnsCode. Network work runs in viewModelScope or through requestApi, and most results,
 * successes included, post their user-facing text to errorMessage.
 */
package app.setting.listeners

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import app.api.requestApi
import app.api.KwaiSyncApi
import app.base.AppEnvironment
import com.kwai.middleware.authcore.AuthPlatform
import com.kwai.middleware.authcore.BaseRequest
import com.kwai.middleware.authcore.KwaiSSOManager
import com.kwai.middleware.authcore.api.BaseResponse
import com.kwai.middleware.login.model.BindListResponse
import com.zensarel.hlg.R
import com.velbeno.retrofit.model.KwaiException
import kotlinx.coroutines.launch

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is the shared message channel. It carries both error texts and success notices such as
     * bind and unbind confirmations, and is set to null when an exception has no message.
     */
    val errorMessage = MutableLiveData<String?>()
    val bindSuccess = MutableLiveData<Boolean>()
    val unbindSuccess = MutableLiveData<Boolean>()
    val kwaiBindSuccess = MutableLiveData<Boolean>()
    val syncUpdated = MutableLiveData<Boolean>()
    val snsBindList = MutableLiveData<BindListResponse?>()
    /**
     * Null when the fetch response has no body; otherwise it holds the server's syncStatus, which
     * updateKwaiSyncStatus writes as 1 for on and 0 for off.
     */
    val kwaiSyncStatus = MutableLiveData<Int?>()

    /**
     * On success this only posts a notice and leaves syncUpdated untouched, so within this class
     * syncUpdated is only ever set to false.
     */
    fun updateKwaiSyncStatus(isSync: Boolean) {
        requestApi(
            block = {
                val params = mutableMapOf<String, Int>()
                params["syncStatus"] = if (isSync) 1 else 0
                KwaiSyncApi.createApi().updateUserConfigure(params)
            },
            success = {
                errorMessage.value = getApplication<Application>().getString(R.string.ks_sync_updated)
            },
            failure = {
                errorMessage.value = it?.message()
                syncUpdated.value = false
            }
        )
    }

    fun loadKwaiSyncStatus() {
        requestApi(
            block = { KwaiSyncApi.createApi().fetchUserConfigure() },
            success = {
                kwaiSyncStatus.value = it.body()?.syncStatus
            }
        )
    }

    /**
     * A failed load posts the error but leaves the previous list value in place.
     */
    fun loadSnsBindList() {
        viewModelScope.launch {
            try {
                val response = AccountApi.getSnsBindList()
                snsBindList.value = response
            } catch (e: Throwable) {
                errorMessage.value = e.message
            }
        }
    }

    fun unbindQq() {
        unbindAccount("QQ")
    }

    fun unbindWechat() {
        unbindAccount("WECHAT")
    }

    fun unbindSina() {
        unbindAccount("SINA")
    }

    /**
     * QQ and Sina authorize in token mode and bind with the access token, while WeChat and Kwai
     * use code mode and bind with the code.
     */
    fun bindQq(activity: Activity) {
        startAuth(activity, "token", 1, AuthPlatform.QQ, "hlg_qq") { appId, resp ->
            bindSnsToken(appId, resp)
        }
    }

    fun bindWechat(activity: Activity) {
        startAuth(activity, "code", 1, AuthPlatform.WECHAT, "hlg_wechat") { appId, resp ->
            bindSnsCode(appId, resp)
        }
    }

    fun bindKwai(activity: Activity) {
        // Kwai falls back to login type 2 when its app is absent, so it passes startAuth's
        // installed-app check; if no Kwai client is registered, nothing happens.
        KwaiSSOManager.getInstance().getClient(AuthPlatform.KWAI)?.let { client ->
            startAuth(activity, "code", if (client.appInstalled()) 1 else 2, AuthPlatform.KWAI, "hlg_kuaishou") { appId, resp ->
                bindSnsCode(appId, resp, isKwai = true)
            }
        }
    }

    fun bindSina(activity: Activity) {
        startAuth(activity, "token", 1, AuthPlatform.SINA, "hlg_sina") { appId, resp ->
            bindSnsToken(appId, resp)
        }
    }

    fun startAuth(
        activity: Activity,
        authMode: String,
        loginType: Int,
        platform: AuthPlatform,
        extra: String,
        callback: (appId: String, resp: com.kwai.middleware.authcore.api.BaseResponse) -> Unit
    ) {
        val client = KwaiSSOManager.getInstance().getClient(platform)
        // A platform with no registered client is ignored silently, with no message posted.
        if (client == null) return
        
        // Login type 1 needs the platform's app to be installed
        if (loginType == 1 && !client.appInstalled()) {
            errorMessage.value = getApplication<Application>().getString(R.string.error_app_not_installed)
            return
        }

        // The extra tag, login type and callback travel with the listener, and a fresh state value
        // from AppEnvironment.generateState is used on every call.
        client.auth(
            BaseRequest.Builder()
                .setCurActivity(activity)
                .setAuthMode(authMode)
                .setLoginType(loginType)
                .setState(AppEnvironment.generateState())
                .build(), 
            AuthResultListener(this, loginType, activity, authMode, callback, extra)
        )
    }

    fun bindSnsToken(appId: String, response: com.kwai.middleware.authcore.api.BaseResponse) {
        viewModelScope.launch {
            try {
                AccountApi.bindSnsToken(appId, response.accessToken)
                bindSuccess.value = true
                errorMessage.value = getApplication<Application>().getString(R.string.sns_bind_success)
            } catch (e: Throwable) {
                errorMessage.value = e.message
            }
        }
    }

    /**
     * Kwai binds report through kwaiBindSuccess without a success notice, and error code 100220006
     * from a KwaiException shows the kwai_sync_requires_bind message; other platforms share
     * bindSuccess.
     */
    fun bindSnsCode(appId: String, response: com.kwai.middleware.authcore.api.BaseResponse, isKwai: Boolean = false) {
        viewModelScope.launch {
            try {
                AccountApi.bindSnsCode(appId, response.code)
                if (isKwai) {
                    kwaiBindSuccess.value = true
                } else {
                    bindSuccess.value = true
                    errorMessage.value = getApplication<Application>().getString(R.string.sns_bind_success)
                }
            } catch (e: Throwable) {
                if (isKwai && e is KwaiException && e.getErrorCode() == 100220006) {
                    errorMessage.value = getApplication<Application>().getString(R.string.kwai_sync_requires_bind)
                } else {
                    errorMessage.value = e.message
                }
            }
        }
    }

    /**
     * snsType is the platform name the unbind helpers pass, such as QQ, WECHAT or SINA.
     */
    fun unbindAccount(snsType: String) {
        viewModelScope.launch {
            try {
                AccountApi.unbindSns(snsType)
                unbindSuccess.value = true
                errorMessage.value = getApplication<Application>().getString(R.string.sns_unbind_success)
            } catch (e: Throwable) {
                errorMessage.value = e.message
            }
        }
    }
}
