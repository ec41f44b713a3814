/*
 * Turns the passport service's profile callback into a coroutine result, resuming with the
 * response only when it carries a user profile and otherwise failing.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.velbeno.passport.model.UserProfileResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserProfileCallback(
    val continuation: Continuation<UserProfileResponse>
) : ResponseCallback<UserProfileResponse> {
    override fun onSuccess(profileResponse: UserProfileResponse) {
        // A successful call whose userProfile is null is still treated as a failure.
        if (profileResponse.userProfile != null) {
            continuation.resume(profileResponse)
        } else {
            continuation.resumeWithException(Throwable("资料设置失败"))
        }
    }

    override fun onFailed(e: Throwable?) {
        // Only the message is kept, so the original exception's type and stack trace are lost, and
        // a null error gives a null message.
        continuation.resumeWithException(Throwable(e?.message))
    }
}
