/*
 * Suspends until the follow relation with userId is deleted, then returns the contact or throws.
 */
package app.api

import com.kwai.middleware.artorias.KMAFollowManager
import kotlin.coroutines.suspendCoroutine

suspend fun deleteFollowWithCallback(userId: Long) = suspendCoroutine { continuation ->
    KMAFollowManager.get("video").deleteFollowRelation(userId, DeleteFollowCallback(continuation))
}
