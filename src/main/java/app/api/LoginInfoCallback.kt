/*
 * Turns a login callback into a coroutine result, resuming only with LoginInfo that has a
 * passToken.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.LoginInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginInfoCallback(private val continuation: Continuation<LoginInfo>): ResponseCallback<LoginInfo> {
    override fun onSuccess(info: LoginInfo?) {
        // A null info, or a null or empty passToken, fails with a wrong-code exception.
        if (info?.passToken == null || info.passToken.isEmpty()) continuation.resumeWithException(
            Exception("验证码错误")
        ) else continuation.resume(info)
    }

    override fun onFailed(e: Throwable?) = continuation.resumeWithException(e?:Throwable("数据异常"))
}
