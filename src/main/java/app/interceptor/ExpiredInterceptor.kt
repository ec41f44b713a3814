/*
 * Passes every request through unchanged and returns the response as is. When the response status
 * is 401, it also logs the user out through UserManager and opens the "/app/account/login" route
 * with ARouter.
 */
package app.interceptor

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ExpiredInterceptor(val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response = chain.proceed(request)
        if (!response.isSuccessful) {
            when (response.code) {
                // Unauthorized: drop the logged-in user and open the login page
                401 -> {
                    // The coroutine is launched without waiting, so intercept returns the 401
                    // response at once. Each 401 creates a new MainScope, which runs the logout
                    // and navigation on the main thread.
                    MainScope().launch {
                        UserManager.logout(application)
                        ARouter.getInstance().build("/app/account/login")
                            .navigation()
                    }
                }
                else -> {}
            }
        }
        return response
    }

    companion object
}
