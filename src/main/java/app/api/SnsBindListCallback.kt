/*
 * Turns the bind-list callback into a coroutine result that is never null on success.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.BindListResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SnsBindListCallback(private val continuation: Continuation<Any?>): ResponseCallback<BindListResponse> {
    override fun onSuccess(response: BindListResponse?) {
        when(response) {
            // A null response fails rather than resuming with null.
            null -> continuation.resumeWithException(Exception("数据异常"))
            else -> continuation.resume(response)
        }
    }

    /**
     * A null error gets a fallback exception.
     */
    override fun onFailed(e: Throwable?) = continuation.resumeWithException(e?:Throwable("数据异常"))
}
