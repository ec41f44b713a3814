package app.main.core.base

import com.zensarel.hlg.base.UserManager

/**
 * Brings the session store in line with the login UserManager holds, after a login or a restore,
 * so that requests and token refreshes go out under the current account.
 */
class SessionSync {
    fun sync() {
        val loginInfo = UserManager.loginInfoLiveData.value
        if (loginInfo == null) SessionStore.instance.reset() else SessionStore.instance.apply(loginInfo)
    }

    companion object {
        val instance by lazy { SessionSync() }
    }
}
