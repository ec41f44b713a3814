/*
 * Keeps two shared, thread-safe lists of CacheModel entries: pendingCaches for fetches that have
 * started and readyCaches for responses that have been stored. cacheAsync puts a model in pending
 * and starts the fetch through BaseApi, and cacheResponse then moves it to ready on success or
 * drops it otherwise. takeCacheForRequest removes a matching ready entry and waits while a
 * matching pending one exists, so each stored response is handed out once. Every lookup matches
 * with isSameRequest against the request of the model's stored response.
 */
package app.interceptor.cache

import android.content.Context
import app.account.BaseApi
import app.model.CacheModel
import okhttp3.Request
import okio.Buffer
import okhttp3.Response
import retrofit2.Response as E
import java.util.concurrent.CopyOnWriteArrayList

object CacheManager {
    /**
     * Entries whose response copy has been stored; takeCacheForRequest removes each one as it is
     * taken.
     */
    val readyCaches = CopyOnWriteArrayList<CacheModel<*>>()
    val pendingCaches = CopyOnWriteArrayList<CacheModel<*>>()

    fun removePendingCache(cacheModel: CacheModel<*>) {
        pendingCaches.remove(cacheModel)
    }

    /**
     * Gives the first matching pending entry only when its inProgress flag is false; an empty
     * list, no match or a set flag all give null.
     */
    fun findPendingCache(request: Request): CacheModel<*>? {
        return if (pendingCaches.isNotEmpty()) {
            val pendingCache = pendingCaches.firstOrNull {
                isSameRequest(
                    it.response.request,
                    request
                )
            }
            if (pendingCache == null) null
            else if (pendingCache.inProgress.get()) null
            else pendingCache
        } else null
    }



    /**
     * A GET with one header Accept: text/plain gives "Request{method=GET, url=<url>,
     * headers=[Accept:text/plain]}"; with no headers the headers part is left out.
     */
    fun describeRequest(request: Request) = buildString {
        append("Request{method=")
        append(request.method)
        append(", url=")
        append(request.url)
        if (request.headers.size != 0) {
            append(", headers=[")
            request.headers.forEachIndexed { index, (first, second) ->
                if (index > 0) append(", ")
                append(first)
                append(':')
                append(second)
            }
            append(']')
        }
        append('}')
    }

    /**
     * Bodies are compared by content type, length and bytes, so two POSTs to the same URL with
     * different bodies are different requests.
     */
    fun isSameRequest(req1: Request, req2: Request): Boolean {
        // Cheap early exit, since describeRequest also contains the method.
        if (req1.method != req2.method) return false
        if (describeRequest(req1) != describeRequest(req2)) return false
        if (req1.body?.contentType() != req2.body?.contentType()) return false
        // Both sides are null when neither request has a body, so two bodiless requests pass this
        // check.
        if (req1.body?.contentLength() != req2.body?.contentLength()
        ) return false
        if (bodyBytes(req1) != bodyBytes(req2)) return false
        return true
    }

    /** The body's bytes (empty for a request without one); RequestCacheStore compares them too. */
    fun bodyBytes(request: Request) = Buffer().also { request.body?.writeTo(it) }.readByteString()

    fun takeCacheForRequest(request: Request): CacheModel<*>? {
        // A matching pending entry decides whether to return at once or to wait for it to finish.
        val inProgress = pendingCaches.firstOrNull { isSameRequest(it.response.request, request) }
        var any: CacheModel<*>? = null
        if (inProgress == null) {
            any =
                readyCaches.firstOrNull { isSameRequest(it.response.request, request) }
            any?.let {
                // remove returns false if another caller took the entry first, so only one caller
                // can get each cached response.
                if (!readyCaches.remove(it)) any = null
            }
        } else {
            // Spin until the pending request has been cached or dropped
            while (true) {
                val pending =
                    pendingCaches.firstOrNull { isSameRequest(it.response.request, request) }
                any =
                    readyCaches.firstOrNull { isSameRequest(it.response.request, request) }
                // The pending entry was dropped without a ready one appearing, or clear emptied
                // both lists.
                if (pending == null && any == null) return null
                if (any != null) {
                    if (readyCaches.remove(any)) break
                }
            }
        }
        return any
    }

    fun clear() {
        // Callers waiting in takeCacheForRequest see both lists empty on their next pass and
        // return null.
        CacheManager.readyCaches.clear()
        CacheManager.pendingCaches.clear()
    }


    fun <T> cacheAsync(
        cacheModel: CacheModel<T>,
        context: Context,
        success: (E<T>) -> Unit = {},
        failure: (E<T>?) -> Unit = {},
        crash: (Throwable) -> Unit = {},
        `finally`: (E<T>?) -> Unit = {}
    ) {
        // Registered before the fetch starts, so requests made meanwhile find it and wait in
        // takeCacheForRequest.
        pendingCaches.add(cacheModel)
        BaseApi.requestApi(
            block = CacheFetchCoroutine(cacheModel),
            context = context,
            success = CacheSuccessCoroutine(success),
            failure = CacheFailureCoroutine(failure),
            crash = CacheCrashCoroutine(crash),
            `finally` = CacheFinallyCoroutine(`finally`)
        )
    }


    fun cacheResponse(cacheModel: CacheModel<*>, resp: Response) {
        // A failed response is never cached; the model just leaves pending.
        if (!resp.isSuccessful) {
            pendingCaches.remove(cacheModel)
            return
        }
        // Keep a copy of at most 10 MiB of the body
        val response = resp.newBuilder()
            .body(resp.peekBody(10485760L)).build()
        cacheModel.response = response
        cacheModel.inProgress.set(false)
        // Added to ready before leaving pending, so a waiting taker never sees the request in
        // neither list during the move.
        readyCaches.add(cacheModel)
        pendingCaches.remove(cacheModel)
    }

    //判断缓存中是否存在当前正在发起请求的状态数据
    fun hasCacheForRequest(request: Request): Boolean {
        // True while a matching fetch is flagged in progress or once a matching response is
        // stored.
        val pending = pendingCaches.firstOrNull { isSameRequest(it.response.request, request) }
        if (pending != null && pending.inProgress.get()) return true
        return readyCaches.any { isSameRequest(it.response.request, request) }
    }
}
