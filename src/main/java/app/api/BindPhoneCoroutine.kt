package app.api

import com.kwai.middleware.login.model.BindResponse
import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun bindPhone(
    phone: String,
    smsCode: String
): BindResponse? {
    // This wait cannot be cancelled; only BindPhoneCallback resumes the caller, and a second
    // callback would throw.
    return suspendCoroutine { continuation ->
        PassportManager.getInstance().passportApiService
            .bindPhone(
                "+86",
                phone,
                smsCode,
                BindPhoneCallback(continuation)
            )
    }
}
