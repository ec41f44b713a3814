/*
 * Bridges the follow callback into a coroutine: success resumes the waiting continuation with the
 * response, and failure resumes it with the throwable, or with a generic one when it is null. Each
 * instance should get just one callback, since a continuation may be resumed only once.
 */
package app.api

import com.kwai.middleware.azeroth.utils.Callback
import com.kwai.middleware.ztrelation.model.RelationAddResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FollowAddCallback(private val continuation: Continuation<RelationAddResponse>): Callback<RelationAddResponse> {
    override fun onSuccess(resp: RelationAddResponse) {
        continuation.resume(resp)
    }

    override fun onFailure(throwable: Throwable?) {
        continuation.resumeWithException(throwable ?: Throwable("follows add failed"))
    }
}
