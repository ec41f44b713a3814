package app.api

import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

// 发送验证码
suspend fun getSmsCode(phone: String) = suspendCoroutine { continuation ->
    PassportManager.getInstance().passportApiService.sendSmsCode(
        656,
        "+86",
        phone,
        false,
        SmsCodeCallback(continuation)
    )
}
