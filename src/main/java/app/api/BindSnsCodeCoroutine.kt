/*
 * Suspends the caller until the passport service finishes binding an SNS code for the given app
 * id; BindSnsCodeCallback delivers the response or the failure.
 */
package app.api

import com.kwai.middleware.login.model.BindResponse
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun bindSnsCode(
    appId: String,
    code: String
): BindResponse? {
    // This wait cannot be cancelled, because suspendCoroutine is used.
    return suspendCoroutine { continuation ->
        PassportManager.getInstance().passportApiService
            .bindSnsCode(
                appId,
                code,
                BindSnsCodeCallback(continuation)
            )
    }
}
