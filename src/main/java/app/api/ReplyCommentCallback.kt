/*
 * Bridges the comment library's callback for a reply to a coroutine Continuation, resuming with
 * the new reply's comment id or throwing the error.
 */
package app.api

import com.kwai.middleware.imp.model.CommentAddResponse
import com.kwai.middleware.imp.util.KwaiValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReplyCommentCallback(
    private val continuation: Continuation<String>
) : KwaiValueCallback<CommentAddResponse> {

    override fun onSuccess(response: CommentAddResponse) {
        continuation.resume(response.commentId)
    }

    /**
     * The code is dropped and only errorMessage, possibly null, reaches the caller.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        continuation.resumeWithException(Throwable(errorMessage))
    }
}
