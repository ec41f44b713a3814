package app.api

import com.kwai.middleware.login.model.EmptyResponse
import com.velbeno.passport.PassportManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * 发送验证码
 */
suspend fun CoroutineScope.sendSmsCodeByUserBlock() = suspendCoroutine<EmptyResponse?> { continuation ->
    PassportManager.getInstance().passportApiService.sendSmsCodeByUser(958,
        false,SendSmsCallback(continuation))
}
