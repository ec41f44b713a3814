package app.api

import com.kwai.middleware.imp.CommentManager
import kotlin.coroutines.suspendCoroutine

//  协程包装工具类
object CommentRepository {
    suspend fun addComment2(bizType: String, userId: String, itemId: String, content: String): String {
        // suspendCoroutine ignores cancellation. The caller stays suspended until the callback
        // fires.
        return suspendCoroutine { continuation ->
            CommentManager.get(bizType)
                .addComment(
                    itemId, userId, content, null, null,
                    CommentAddCallback(continuation)
                )
        }
    }

    /**
     * Resumes with the numeric code from the delete callback.
     */
    suspend fun deleteComment2(bizType: String, commentId: String): Int {
        return suspendCoroutine { continuation ->
            CommentManager.get(bizType)
                .deleteComment(commentId, DeleteCommentCallback(continuation))
        }
    }

    /**
     * replyComment takes no extra null arguments, unlike addComment.
     */
    suspend fun replyComment2(bizType: String, userId: String, itemId: String, content: String): String {
        return suspendCoroutine { continuation ->
            CommentManager.get(bizType)
                .replyComment(itemId, userId, content, ReplyCommentCallback(continuation))
        }
    }

}
