package app.account.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the query parameters every API call carries: platform, OS level and device model.
 * Parameters the request already has are kept as they are.
 */
class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        mapOf("platform" to "android", "os" to Build.VERSION.SDK_INT.toString(), "model" to (Build.MODEL ?: ""))
            .forEach { (k, v) -> if (request.url.queryParameter(k) == null) url.addQueryParameter(k, v) }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
