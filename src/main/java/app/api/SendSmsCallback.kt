/*
 * Adapts the login library's ResponseCallback to a coroutine: success resumes the suspended caller
 * with the response, which may be null, and failure resumes it with an exception.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.EmptyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 发送验证码
 */
class SendSmsCallback(private val continuation: Continuation<EmptyResponse?>) : ResponseCallback<EmptyResponse> {
    /**
     * Each instance wraps one continuation, so only one of these callbacks may fire; a second
     * resume throws IllegalStateException.
     */
    override fun onSuccess(response: EmptyResponse?) {
        continuation.resume(response)
    }

    override fun onFailed(throwable: Throwable?) {
        // A null throwable is replaced with a generic one because resumeWithException needs a
        // non-null Throwable.
        continuation.resumeWithException(throwable ?: Throwable("get sms failed"))
    }
}
