/*
 * Toggles a follow relation and keeps listeners in step with it. followAndReport works out the new
 * status and posts it on the EventBus before any network call. It then follows or unfollows
 * through suspend wrappers that run on Dispatchers.IO. If any step throws, it logs the error,
 * posts the status it was given so listeners revert, and rethrows to the caller.
 */
package app.api

import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.reporting.ReportManager
import app.follow.model.FollowStatus
import com.kwai.middleware.artorias.KMAFollowManager
import com.kwai.middleware.artorias.db.entity.KMAContact
import com.kwai.middleware.ztrelation.model.RelationAddResponse
import com.zensarel.hlg.MainAppLike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

object FollowApi {
    suspend fun followAndReport(userId: String, newStatus: FollowStatus) {
        try {
            val newFollowingStatus = newStatus.followStatus

            // 0 becomes 2 when followedBy is set, else 1; 1 and 2 become 0; other values stay
            val status = when {
                newFollowingStatus == 0 -> {
                    when {
                        newStatus.followMeStatus != 0 -> 2
                        else -> 1
                    }
                }
                newFollowingStatus == 1 || newFollowingStatus == 2 -> 0
                else -> {
                    newStatus.followStatus
                }
            }

            EventBus.get().post(FollowEvent(userId = userId, newStatus.copy(followStatus = status)))
            // For example, followStatus 2 maps to 0 and unfollows, while 0 with followMeStatus 1
            // maps to 2 and follows. Any other value posts its event but makes no network call.
            when (status) {
                0 -> {
                    // A userId that is not numeric makes toLong throw, which lands in the catch
                    // below.
                    getContact(userId = userId.toLong())
                }

                1,
                2 -> {
                    followWithCallback(userId = userId.toLong())
                }
            }
        } catch (e: Throwable) {
            // Adds the error text to collectExtra's map and sends it as a follow_error log.
            ReportManager.collectExtra().run {
                set("error_message", e.toString())
                ReportManager.sendLog(
                    "follow_error", this, context = MainAppLike.context
                )
            }

            EventBus.get().post(FollowEvent(userId = userId, newStatus.copy()))
            throw e
        }
    }

    /**
     * Suspends on IO until FollowAddCallback resumes with the response or throws the failure.
     */
    suspend fun followWithCallback(userId: Long): RelationAddResponse = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation ->
            KMAFollowManager.get("video").follow(
                userId,
                1,
                null,
                "请求加好友",
                null,
                FollowAddCallback(continuation)
            )
        }
    }

    /**
     * Casts the result of deleteFollowWithCallback to KMAContact?. Any other non-null type throws
     * ClassCastException.
     */
    suspend fun getContact(userId: Long): KMAContact? = withContext(Dispatchers.IO) {
         deleteFollowWithCallback(userId = userId) as KMAContact?
    }
}
