/*
 * Suspends the caller until the passport service's bindNewPhone call reports back through a
 * BindNewPhoneCallback, and returns its BindResponse; the dialing prefix passed is the fixed
 * "+86".
 */
package app.api

import com.kwai.middleware.login.model.BindResponse
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun bindNewPhone(phone: String, smsCode: String, originSmsCode: String): BindResponse {
    return suspendCoroutine { continuation ->
        val callback = BindNewPhoneCallback(continuation)
        PassportManager.getInstance().passportApiService.bindNewPhone("+86", phone, smsCode, originSmsCode, callback)
    }
}
