/*
 * Bridges the passport one-click login callback into a coroutine. A null LoginInfo on success
 * counts as an error rather than a result, so oneClickLogin callers always get a non-null value or
 * an exception.
 */
package app.api

import com.kwai.middleware.login.base.ResponseCallback
import com.kwai.middleware.login.model.LoginInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OneClickLoginCallback(private val continuation: Continuation<LoginInfo>) : ResponseCallback<LoginInfo> {
    override fun onSuccess(loginInfo: LoginInfo?) {
        if (loginInfo != null) {
            continuation.resume(loginInfo)
        } else {
            continuation.resumeWithException(Exception("授权失败"))
        }
    }

    override fun onFailed(throwable: Throwable?) {
        continuation.resumeWithException(throwable ?: Throwable("数据异常"))
    }
}
