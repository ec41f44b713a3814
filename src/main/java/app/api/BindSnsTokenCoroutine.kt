/*
 * Suspends the caller until the passport service finishes binding an SNS token for the given app
 * id; BindSnsTokenCallback delivers the response or the failure.
 */
package app.api

import com.kwai.middleware.login.model.BindResponse
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun bindSnsToken(
    appId: String,
    token: String
): BindResponse? {
    // This wait cannot be cancelled, because suspendCoroutine is used.
    return suspendCoroutine { continuation ->
        PassportManager.getInstance().passportApiService
            .bindSnsToken(
                appId,
                token,
                BindSnsTokenCallback(continuation)
            )
    }
}
