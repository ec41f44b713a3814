/*
 * Turns the SMS-code callback into a coroutine result; success resumes with the response, which
 * may be null.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.EmptyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SmsCodeCallback(private val continuation: Continuation<Any?>): ResponseCallback<EmptyResponse> {
    override fun onSuccess(emptyResponse : EmptyResponse?) = continuation.resume(emptyResponse)

    /**
     * A null error becomes a generic Throwable so the caller still throws.
     */
    override fun onFailed(e : Throwable?) = continuation.resumeWithException(e?:Throwable("get sms failed"))
}
