package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.BindResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BindNewPhoneCallback(
    private val continuation: Continuation<BindResponse>
) : ResponseCallback<BindResponse> {
    override fun onSuccess(response: BindResponse) {
        continuation.resume(response)
    }

    /**
     * A null throwable is replaced with a generic one, so failure always resumes the coroutine
     * with an exception.
     */
    override fun onFailed(throwable: Throwable?) {
        continuation.resumeWithException(throwable ?: Throwable("bind new phone failed"))
    }

}
