/*
 * Sends plain HTTP requests to an address resolved by KSSmartDns while keeping the original
 * hostname in the Host header. HTTPS requests pass through unchanged.
 */
package app.interceptor

import android.content.Context
import com.kwai.video.smartdns.KSSmartDns
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DnsInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response
        if (request.isHttps) {
            response =  chain.proceed(request)
        } else {
            val newRequest = request.newBuilder()
            // resolveUrl takes the full original URL string, and its result becomes the request's
            // new URL.
            val newUrl = KSSmartDns.getInstance().resolveUrl(request.url.toString())
            newRequest.url(newUrl)
            // The URL host may now differ from the original name, so the Host header carries that
            // name for the server.
            newRequest.header("Host", request.url.host)
            response = chain.proceed(newRequest.build())
        }
        return response
    }

}
