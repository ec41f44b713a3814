package app.account.interceptor

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every answer that is not 2xx with its method, URL and code; the response goes on unchanged.
 */
class ErrorInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Log.w("HLG_REQUEST", "${context.packageName}: ${request.method} ${request.url} -> ${response.code} ${response.message}")
        }
        return response
    }
}
