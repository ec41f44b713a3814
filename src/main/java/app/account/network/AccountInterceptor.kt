/*
 * For each request the passport manager fills a map of cookies. These are joined and appended to
 * any Cookie header the request already carries, and an empty map leaves the request untouched.
 */
package app.account.network

import android.app.Application
import com.velbeno.passport.PassportManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in account's passport cookies to each request, after the cookies it already has.
 */
class AccountInterceptor(private val application: Application) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cookies = LinkedHashMap<String, String>()
        PassportManager.getInstance().processCookieMap(PassportManager.getInstance().userServiceID, cookies)
        if (cookies.isEmpty()) return chain.proceed(request)
        val added = cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }
        // For example, an existing x=9 and the map {a=1, b=2} give x=9; a=1; b=2, set as the
        // single Cookie header.
        val header = request.header("Cookie")?.let { "$it; $added" } ?: added
        return chain.proceed(request.newBuilder().header("Cookie", header).build())
    }
}
