/*
 * Bridges the login library's callback for verifying the original phone to a coroutine: success
 * resumes the suspended caller with the response, which may be null, and failure makes it throw.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.BindResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 原手机号验证
 */
class VerifyOriginPhoneCallback(private val continuation: Continuation<BindResponse?>) : ResponseCallback<BindResponse> {
    override fun onSuccess(response: BindResponse?) {
        continuation.resume(response)
    }

    override fun onFailed(throwable: Throwable?) {
        // A null throwable is replaced with a generic Throwable because resumeWithException needs
        // a non-null value; each continuation may be resumed once.
        continuation.resumeWithException(throwable ?: Throwable("verify origin phone failed"))
    }
}
