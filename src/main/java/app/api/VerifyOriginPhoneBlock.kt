package app.api

import com.kwai.middleware.login.model.BindResponse
import com.velbeno.passport.PassportManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * 原手机号验证
 */
suspend fun CoroutineScope.verifyOriginPhoneBlock(smsCode: String) = suspendCoroutine<BindResponse?> { continuation ->
    PassportManager.getInstance().passportApiService.verifyOriginPhone(smsCode,VerifyOriginPhoneCallback(continuation))
}
