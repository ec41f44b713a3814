/*
 * Bridges the comment library's value callback to a coroutine Continuation, so a suspended caller
 * gets the new comment's id or an exception.
 */
package app.api

import com.kwai.middleware.imp.model.CommentAddResponse
import com.kwai.middleware.imp.util.KwaiValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 添加评论的回调
class CommentAddCallback(
    private val continuation: Continuation<String>
) : KwaiValueCallback<CommentAddResponse> {

    override fun onSuccess(response: CommentAddResponse) {
        // Only commentId is passed on; the rest of the response is dropped.
        continuation.resume(response.commentId)
    }



    /**
     * errorCode is discarded; a null message yields a Throwable without a message.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        continuation.resumeWithException(Throwable(errorMessage))
    }
}
