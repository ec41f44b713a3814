/*
 * Suspends until mobileQuickLogin reports through OneClickLoginCallback, which resumes with the
 * LoginInfo or throws. The four arguments pass through unchanged.
 */
package app.api

import com.kwai.middleware.login.model.LoginInfo
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun oneClickLogin(appId: String, operatorType: Int, token: String, code: String): LoginInfo =
    suspendCoroutine { continuation ->
        PassportManager.getInstance().getPassportApiService().mobileQuickLogin(
            appId,
            operatorType,
            token,
            code,
            OneClickLoginCallback(continuation)
        )
    }
