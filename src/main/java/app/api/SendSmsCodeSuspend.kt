/*
 * Requests an SMS code for the phone number with the country code fixed at +86. It suspends until
 * SendSmsCodeCallback resumes with a possibly null response or throws.
 */
package app.api

import com.kwai.middleware.login.model.EmptyResponse
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun sendSmsCode(phone: String): EmptyResponse? = suspendCoroutine { continuation ->
    PassportManager.getInstance().getPassportApiService().sendSmsCode(
        959,
        "+86",
        phone,
        false,
        SendSmsCodeCallback(continuation)
    )

}
