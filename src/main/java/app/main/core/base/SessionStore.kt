package app.main.core.base

import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.TokenInfo
import com.velbeno.passport.PassportManager

/**
 * The signed-in session as the passport layer sees it: the pass token and the service token that
 * requests carry. [apply] puts a login there, [reset] takes it away again on logout.
 */
class SessionStore {
    var userId: String? = null
        private set

    fun apply(loginInfo: LoginInfo) {
        userId = loginInfo.userID
        val passport = PassportManager.getInstance()
        passport.passToken = loginInfo.passToken
        passport.setToken(passport.userServiceID, TokenInfo(passport.userServiceID, loginInfo.serviceToken, loginInfo.security))
    }

    fun reset() {
        userId = null
        PassportManager.getInstance().logout()
    }

    companion object {
        val instance by lazy { SessionStore() }
    }
}
