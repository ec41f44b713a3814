/*
 * Resumes a waiting coroutine from the SMS-code callback. Unlike OneClickLoginCallback, a null
 * success body is passed on as null. A null failure throwable is replaced with a generic one.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.EmptyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SendSmsCodeCallback(private val continuation: Continuation<EmptyResponse?>) : ResponseCallback<EmptyResponse> {
    override fun onSuccess(emptyResponse: EmptyResponse?) {
        continuation.resume(emptyResponse)
    }

    override fun onFailed(throwable: Throwable?) {
        continuation.resumeWithException(throwable ?: Throwable("get sms failed"))
    }
}
