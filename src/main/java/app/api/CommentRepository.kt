package app.api

import com.kwai.middleware.imp.CommentManager
import com.zensarel.hlg.base.UserManager
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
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

    /** Deletes a comment of an item; the item id is not needed by the comment service. */
    suspend fun deleteComment(bizType: String, commentId: String, itemId: String): Int = deleteComment2(bizType, commentId)

    /** Marks the user's comment notices of an item as read. */
    suspend fun clearCommentRedDot(bizType: String, itemId: String): Response<Void> =
        CommentApi.getApi().clearItemComment(itemId, UserManager.userId)

    /** Marks the user's comment notices of a group as read. */
    suspend fun clearGroupCommentRedDot(bizType: String, itemId: String): Response<Void> =
        CommentApi.getApi().clearGroupComment(UserManager.userId, hashMapOf("groupId" to itemId))

    /** Reports a comment; resumes with the service's result code. */
    suspend fun reportComment(bizType: String, commentId: String, itemId: String): Int {
        return suspendCoroutine { continuation ->
            CommentManager.get(bizType).getService()
                .reportComment(null, null, null, commentId, null, null)
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        }
    }
}
