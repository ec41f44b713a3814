package app.api

import com.kwai.middleware.login.model.UnBindResponse
import com.velbeno.passport.PassportManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * 解绑第三方授权
 */
suspend fun CoroutineScope.unbindSnsBlock(snsType: String) = suspendCoroutine<UnBindResponse?> { continuation ->
    PassportManager.getInstance().passportApiService.unbindSns(snsType,UnbindSnsCallback(continuation))
}
