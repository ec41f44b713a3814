/*
 * Keeps a shared list of RequestCacheData entries, each holding a request, so that a new call can
 * be matched against one already recorded. addRequest and removeRequest edit the list directly.
 * findRequest returns the first entry whose request equals the new one by method, URL, ordered
 * headers, body type, length and bytes, taking the bytes from CacheManager.bodyBytes.
 */
package api.interceptor.cache

import app.model.DelayModel as RequestCacheData
import okhttp3.Request
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 拦截器的缓存管理
 */
object RequestCacheStore {
    // 请求缓存列表，采用线程安全的写时复制列表，以保证并发场景下不会马上同步内存会拿到最新的数据
    val requests = CopyOnWriteArrayList<RequestCacheData>()

    /**
     * 生成 request 的文本描述
     */
    private fun describeRequest(request: Request) = buildString {
        // Produces the same text key as describeRequest in CacheManager, so both stores treat the
        // same pairs of requests as equal.
        append("Request{method=")
        append(request.method)
        append(", url=")
        append(request.url)
        val headerCount = request.headers.size
        // A request with no headers leaves out the headers part entirely.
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
     * 保存通信数据
     */
    fun addRequest(requestCacheData: RequestCacheData) {
        // Duplicates are kept; since add appends, findRequest returns the earliest matching entry.
        requests.add(requestCacheData)
    }

    /**
     * 删除通信数据
     */
    fun removeRequest(requestCacheData: RequestCacheData) {
        // Removes only the first entry equal to the argument, as judged by the entry type's
        // equals.
        requests.remove(requestCacheData)
    }

    /**
     * 获取相同的通信数据
     */
    fun findRequest(newCall: Request): RequestCacheData? = requests
        .takeIf { requests.size != 0 }
        ?.find { isSameRequest(it.request, newCall) }

    /**
     * 判断是否是相同的通信数据
     */
    private fun isSameRequest(lhs: Request, rhs: Request): Boolean {
        //做一些比较筛选，例如对 GET、POST 等方法过滤
        if (lhs.method != rhs.method) return false
        // Same method, URL, headers in the same order, body type, length and bytes make two
        // requests equal.
        return describeRequest(lhs) == describeRequest(rhs) &&
                lhs.body?.contentType() == rhs.body?.contentType() &&
                lhs.body?.contentLength() == rhs.body?.contentLength() &&
                CacheManager.bodyBytes(lhs) == CacheManager.bodyBytes(rhs)
    }
}
