/*
 * Resumes a suspended coroutine from the login library's callback: on success with the login info,
 * which may be null, and on failure with an exception.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.LoginInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RefreshTokenCallback(private val continuation: Continuation<LoginInfo?>) : ResponseCallback<LoginInfo> {
    override fun onSuccess(loginInfo: LoginInfo?) = continuation.resume(loginInfo)

    override fun onFailed(e: Throwable?) = continuation.resumeWithException(e ?: Throwable("refresh token failed"))
}
