/*
 * Applies like and comment changes to a video optimistically. Each public method first posts the
 * new state on the EventBus, then calls the interaction SDK through a suspending bridge. It posts
 * the opposite state if that call returns false or throws. The two bridge methods wrap the
 * callback-based addInteract and deleteInteract of the "video" InteractManager in
 * suspendCoroutine, so callers suspend until the callback answers.
 */
package app.api

import app.base.event.EventBus
import app.base.event.model.CommentEvent
import app.base.event.model.LikeEvent
import com.kwai.middleware.InteractManager
import kotlin.coroutines.suspendCoroutine

/**
 * 先发送目标状态事件，请求失败或异常时再发送相反状态的事件
 */
object InteractHelper {
    suspend fun addLikeInteract(videoId: String?) {
        // A null id returns at once, with no event and no request.
        videoId ?: return
        try {
            EventBus.get().post(LikeEvent(videoId = videoId, isLike = true))
            // The like methods pass interactType 1 and the comment methods pass 2, both with
            // businessType 1; a false result undoes the event just posted.
            if (!addInteract2(1, 1, videoId))
                EventBus.get().post(LikeEvent(videoId = videoId, isLike = false))
        } catch (e: Exception) {
            EventBus.get().post(LikeEvent(videoId = videoId, isLike = false))
            // The rollback event is posted before the exception is rethrown, so subscribers go
            // back to the earlier state while the caller still sees the failure.
            throw e
        }
    }

    /**
     * Mirrors addLikeInteract with the states swapped: it posts isLike = false first and restores
     * true on failure.
     */
    suspend fun removeLikeInteract(videoId: String?) {
        videoId ?: return
        try {
            EventBus.get().post(LikeEvent(videoId = videoId, isLike = false))
            if (!deleteInteract2(1, 1, videoId))
                EventBus.get().post(LikeEvent(videoId = videoId, isLike = true))
        } catch (e: Exception) {
            EventBus.get().post(LikeEvent(videoId = videoId, isLike = true))
            throw e
        }
    }

    suspend fun addCommentInteract(videoId: String?) {
        videoId ?: return
        try {
            EventBus.get().post(CommentEvent(videoId = videoId, isComment = true))
            if (!addInteract2(2, 1, videoId))
                EventBus.get().post(CommentEvent(videoId = videoId, isComment = false))
        } catch (e: Exception) {
            EventBus.get().post(CommentEvent(videoId = videoId, isComment = false))
            throw e
        }
    }

    suspend fun removeCommentInteract(videoId: String?) {
        videoId ?: return
        try {
            EventBus.get().post(CommentEvent(videoId = videoId, isComment = false))
            if (!deleteInteract2(2, 1, videoId))
                EventBus.get().post(CommentEvent(videoId = videoId, isComment = true))
        } catch (e: Exception) {
            EventBus.get().post(CommentEvent(videoId = videoId, isComment = true))
            throw e
        }
    }

    suspend fun addInteract2(interactType: Int, businessType: Int, businessId: String): Boolean {
        // Suspends until ContinuationCallback resumes the continuation, which must happen exactly
        // once; a second resume throws.
        return suspendCoroutine {
            // The SDK takes the id first, then interactType and businessType, unlike this method's
            // own parameter order.
            InteractManager
                .get("video")
                .coreApi
                .addInteract(
                    businessId,
                    interactType,
                    businessType,
                    null,
                    ContinuationCallback(it)
                )
        }
    }

    suspend fun deleteInteract2(interactType: Int, businessType: Int, businessId: String): Boolean {
        // Suspends until ContinuationCallbackAlt resumes the continuation. If it never resumes, the
        // caller waits forever.
        return suspendCoroutine {
            InteractManager
                .get("video")
                .coreApi
                .deleteInteract(
                    businessId,
                    interactType,
                    businessType,
                    null,
                    ContinuationCallbackAlt(it)
                )
        }
    }
}
