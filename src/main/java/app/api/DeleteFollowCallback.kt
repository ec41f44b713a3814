/*
 * Turns the follow-delete callback into a coroutine result, resuming with the contact or the
 * error.
 */
package app.api

import com.kwai.middleware.artorias.db.entity.KMAContact
import com.kwai.middleware.azeroth.utils.Callback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeleteFollowCallback(private val continuation: Continuation<Any?>): Callback<KMAContact> {
    override fun onSuccess(kmaContact: KMAContact) = continuation.resume(kmaContact)
    /**
     * A null error becomes a generic Throwable so the caller still throws.
     */
    override fun onFailure(throwable: Throwable?) = continuation.resumeWithException(throwable?:Throwable("follows delete failed"))
}
