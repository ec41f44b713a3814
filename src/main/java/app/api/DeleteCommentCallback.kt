/*
 * Bridges the comment library's delete callback to a coroutine Continuation, resuming with an
 * integer result code or throwing the error.
 */
package app.api

import com.kwai.middleware.imp.util.KwaiValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 删除评论的回调
class DeleteCommentCallback(
    private val continuation: Continuation<Int>
) : KwaiValueCallback<Any> {
    override fun onSuccess(value: Any) {
        // The value must be a Number: a Long 0 resumes with 0, a Double 1.9 truncates to 1.
        onDeleted((value as Number).toInt())
    }

    fun onDeleted(code: Int) {
        continuation.resume(code)
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        continuation.resumeWithException(Throwable(errorMessage))
    }
}
