/*
 * Deduplicates identical OkHttp requests with two lists of CacheModel entries: pendingModels for
 * calls that have started and cachedModels for finished successful responses. cache registers a
 * model as pending and runs its call through BaseApi.requestApi. storeResponse then moves the
 * model into the cached list with a peeked copy of the body, or drops it when the response is
 * unsuccessful. isInFlight, findPending and takeMatching let other callers detect or claim a
 * matching entry. Two requests match when their method, URL, ordered headers and body bytes are
 * equal.
 */
package api.interceptor.cache

import android.content.Context
import app.account.BaseApi
import app.model.CacheModel
import okhttp3.Response as H
import okhttp3.Request
import okio.Buffer
import retrofit2.Response as A
import java.util.concurrent.CopyOnWriteArrayList

object CacheManager {
    // 缓存列表，采用线程安全的写时复制列表，以保证并发场景下不会马上同步内存会拿到最新的数据
    private var cachedModels = CopyOnWriteArrayList<CacheModel<*>>()

    // 正在请求的数据模型，用于等待服务器返回
    // 在第一个请求未返回时多次请求相同的接口会导致重复的访问，
    // 因此先在这里查看是否已经请求过了但尚未返回
    // 请求成功后将其放在缓存里，供后续请求使用
    private var pendingModels = CopyOnWriteArrayList<CacheModel<*>>()
    /**
     * Adds the model to pendingModels before the call starts, so a duplicate issued meanwhile can
     * find it. It stays there until storeResponse, removePending or clearAll removes it, and every
     * callback is forwarded unchanged to BaseApi.requestApi.
     */
    fun <T> cache(
        cacheModel: CacheModel<T>,
        context: Context,
        success: (response: A<T>) -> Unit = {},
        failure: (response: A<T>?) -> Unit = {},
        crash: (th: Throwable) -> Unit = {},
        finally: (response: A<T>?) -> Unit = {}
    ) {
        pendingModels.add(cacheModel)
        BaseApi.requestApi(
            context = context,
            block = {
                cacheModel.request.execute()
            },
            success = { response: A<T> ->
                success(response)
            },
            failure = { response: A<T>? ->
                failure(response)
            },
            crash = {
                crash(it)
            },
            finally = {
                finally(it)
            }
        )
    }


    private fun describeRequest(request: Request) = buildString {
        append("Request{method=")
        append(request.method)
        append(", url=")
        append(request.url)
        val headerCount = request.headers.size
        if (headerCount != 0) {
            append(", headers=[")
            request.headers.forEachIndexed { index, header ->
                val (name, value) = header
                if (index > 0) {
                    append(", ")
                }
                append(name)
                append(':')
                append(value)
            }
            append(']')
        }
        append('}')
    }


    /**
     * 主动清空缓存
     */
    fun clearAll() {
        // Any caller looping in takeMatching then finds neither list holding its request and
        // returns null.
        cachedModels.clear()
        pendingModels.clear()
    }

    /**
     * 判断本地是否有缓存，或者是否有已被占用的正在进行的相同请求
     */
    fun isInFlight(newCall: Request): Boolean {
        // pending 命中
        if (pendingModels.find { isSameRequest(it.request.request(), newCall) }?.inProgress?.get() == true
        ) {
            return true
        }
        // A pending match counts only while its inProgress flag is set, whereas any cached match
        // counts whatever its state.
        if (cachedModels.find { isSameRequest(it.request.request(), newCall) } != null) {
            // 已有缓存，不发请求
            return true
        }

        return false
    }

    fun takeMatching(newCall: Request): CacheModel<*>? {
        val pending =
            pendingModels.find { isSameRequest(it.request.request(), newCall) }
        if (pending == null) {
            // takeIf on the result of remove makes the claim exclusive: if two callers find the
            // same cached entry, only the one whose remove succeeds gets it, and the other
            // receives null.
            return cachedModels.find { isSameRequest(it.request.request(), newCall) }
                ?.takeIf { cachedModels.remove(it) }
        }
        // 等待正在进行的请求结束：写入缓存后取出，请求被移除且没有缓存时返回 null
        while (true) {
            // The loop polls both lists without sleeping. Example: callers A and B wait on one
            // request, storeResponse caches it, A removes it and B's remove fails; on its next
            // pass B sees neither list holding a match and returns null.
            val stillPending =
                pendingModels.find { isSameRequest(it.request.request(), newCall) }
            val cached =
                cachedModels.find { isSameRequest(it.request.request(), newCall) }
            if (stillPending == null && cached == null) {
                return null
            }
            if (cached != null && cachedModels.remove(cached)) {
                return cached
            }
        }
    }

    /**
     * Returns a matching pending entry only while its inProgress flag is false; an empty list
     * short-circuits to null before any comparison.
     */
    fun findPending(newCall: Request): CacheModel<*>? = pendingModels
        .takeIf { it.isNotEmpty() }
        ?.find { isSameRequest(it.request.request(), newCall) }
        ?.takeIf { !it.inProgress.get() }

    fun removePending(cacheModel: CacheModel<*>) {
        pendingModels.remove(cacheModel)
    }

    fun storeResponse(cacheModel: CacheModel<*>, resp: H) {
        // isSuccessful covers status codes 200 to 299; any other response leaves pending without
        // being cached.
        if (!resp.isSuccessful) {
            pendingModels.remove(cacheModel)
            return
        }

        // 最多读取 10 MB 的响应体放入缓存
        val newResponse = resp.newBuilder()
            .body(resp.peekBody(10485760L))
            .build()
        // The cached response carries a peeked copy of the body, leaving the body of resp itself
        // unread for its caller.
        cacheModel.response = newResponse
        cacheModel.inProgress.set(false)
        // Adding to cachedModels before removing from pendingModels keeps the entry in at least
        // one list throughout, so takeMatching cannot see it missing from both in between and
        // return null early.
        cachedModels.add(cacheModel)
        pendingModels.remove(cacheModel)
    }

    /**
     * Comparing methods first avoids building text keys and reading bodies for requests that
     * differ there already.
     */
    private fun isSameRequest(lhs: Request, rhs: Request): Boolean {
        //做一些比较筛选，例如对 GET、POST 等方法过滤
        if (lhs.method != rhs.method) return false
        // Bodies are compared by content type, length and bytes. A request without a body never
        // matches one with a body.
        return describeRequest(lhs) == describeRequest(rhs) &&
                lhs.body?.contentType() == rhs.body?.contentType() &&
                lhs.body?.contentLength() == rhs.body?.contentLength() &&
                bodyBytes(lhs) == bodyBytes(rhs)
    }

    /** The body's bytes (empty for a request without one); RequestCacheStore compares them too. */
    internal fun bodyBytes(request: Request) = Buffer().also { request.body?.writeTo(it) }.readByteString()
}
