/*
 * Adds an Authorization header to every request, built as "Bearer " followed by the token stored
 * in MMKV under "OpenApiAccessToken", and then passes the rewritten request down the chain.
 */
package app.interceptor

import app.media.GlobalMmkvHolder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        requestBuilder.url(original.url)
        // OkHttp's header() replaces any Authorization value the request already carries instead
        // of adding a second one, so this token always wins.
        requestBuilder.header(
            "Authorization",
            "Bearer ${GlobalMmkvHolder.mmkv.getString("OpenApiAccessToken", "")}"
        )


        return chain.proceed(requestBuilder.build())
    }
}
