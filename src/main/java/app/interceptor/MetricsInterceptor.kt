/*
 * Times each call from before proceed until its response returns. It reports the success flag, the
 * URL and the elapsed milliseconds to RequestReporter, except for URLs containing
 * "metrics/client/es".
 */
package app.interceptor

import app.metrics.RequestReporter
import com.zensarel.hlg.MainAppLike
import okhttp3.Interceptor
import okhttp3.Response

class MetricsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The start time is taken before proceed, so the elapsed time includes later interceptors
        // and the network round trip.
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        // If proceed throws, the exception propagates and no report is made.
        val response = chain.proceed(request)
        // the metrics upload itself is not reported
        if (!request.url.toString().contains("metrics/client/es")) {
            RequestReporter
                .reportRequestResult(MainAppLike.getApp(),
                    response.isSuccessful,
                    request.url.toString(),
                    System.currentTimeMillis() - startTime
                )
        }
        return response
    }

    companion object
}
