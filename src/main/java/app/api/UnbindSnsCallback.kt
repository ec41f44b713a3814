/*
 * Turns the login library's unbind callback into a coroutine result: success resumes the caller
 * with the response, which may be null, and failure resumes it by throwing.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.UnBindResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 解绑第三方授权
 */
class UnbindSnsCallback(private val continuation: Continuation<UnBindResponse?>) : ResponseCallback<UnBindResponse> {
    override fun onSuccess(response: UnBindResponse?) {
        continuation.resume(response)
    }

    override fun onFailed(throwable: Throwable?) {
        // A null throwable becomes a generic Throwable because resumeWithException cannot take
        // null; only one callback may fire per continuation.
        continuation.resumeWithException(throwable ?: Throwable("unbind failed"))
    }
}
