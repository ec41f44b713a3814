/*
 * Turns the passport phone-and-SMS login into a suspend call that resumes through
 * LoginInfoCallback. The country code is fixed at +86.
 */
package app.api

import com.kwai.middleware.login.model.LoginInfo
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun loginByPhone(phone: String, sms: String): LoginInfo = suspendCoroutine { continuation ->
    PassportManager.getInstance().getPassportApiService().loginByPhone(
        "+86",
        phone,
        sms,
        null,
        LoginInfoCallback(continuation)
    )

}
