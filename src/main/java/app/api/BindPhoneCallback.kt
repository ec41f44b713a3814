/*
 * Adapts the login library's ResponseCallback to a coroutine Continuation, so a suspended caller
 * resumes with the nullable BindResponse or with the failure thrown as an exception.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.BindResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BindPhoneCallback(
    val continuation: Continuation<BindResponse?>
) : ResponseCallback<BindResponse> {
    override fun onSuccess(response: BindResponse?) {
        continuation.resume(response)
    }

    override fun onFailed(e: Throwable?) {
        // A null error still fails the caller, with a generic Throwable in its place.
        continuation.resumeWithException(e ?: Throwable("bind phone failed"))
    }
}
