/*
 * Runs three checks on each request, in order. If RequestCacheStore holds a delay entry for the
 * request, the entry is removed and the calling thread sleeps for that delay. If CacheManager has
 * a pending preload for the request, the interceptor marks it in progress, makes the network call
 * and hands the response to CacheManager. Otherwise, a stored response found by CacheManager is
 * returned without a network call. A request that matches none of these goes straight to the
 * network.
 */
package app.interceptor

import app.interceptor.cache.CacheManager
import app.interceptor.cache.RequestCacheStore
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 *
 * 加载的时候用，cacheManager里面存的数据，如果来了这样的请求，先等一会，然后拦截住
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestModel = RequestCacheStore.findRequest(request)
        if (requestModel != null) {
            Timber.tag("quietfox").d("命中了Delay  ${request.url}")
            // Removing the entry before sleeping means only the first matching request is delayed,
            // and later ones pass at once.
            RequestCacheStore.removeRequest(requestModel)
            // This blocks the OkHttp worker thread for requestModel.delay milliseconds; nothing
            // else on that thread runs meanwhile.
            Thread.sleep(requestModel.delay)
        }

        //看看有没有预加载
        val cacheModel = CacheManager.findPendingCache(request)
        if (cacheModel != null) {
            Timber.tag("quietfox").d("命中预加载 ${request.url}")
            // The flag is set before the network call starts, so CacheManager can see the preload
            // is already running while it waits.
            cacheModel.inProgress.set(true)
            try {
                val response = chain.proceed(request)
                CacheManager.cacheResponse(cacheModel, response)
                return response
            } catch (e: Exception) {
                Timber.tag("quietfox").d("预加载异常 ${request.url}")
                // After a failed preload, control falls through to the stored-response check
                // below, so the request can still be answered from cache or sent again.
                CacheManager.removePendingCache(cacheModel)
            }
        }

        //看看有没有
        if (CacheManager.hasCacheForRequest(request)) {
            Timber.tag("quietfox").d("命中cache ${request.url}")
            // Checking and taking are separate calls, so take can still return null; that case
            // falls back to a normal network call.
            val model = CacheManager.takeCacheForRequest(request)
            var response: Response?
            if (model == null) {
                Timber.tag("quietfox").d("没cache上 ${request.url}")
                response = chain.proceed(request)
            } else {
                Timber.tag("quietfox").d("预加载resp ${model.response}")
                // The stored Response object is returned as is, so the network is never contacted
                // for this request.
                return model.response!!
            }
            return response
        } else {
            return chain.proceed(request)
        }
    }
}
