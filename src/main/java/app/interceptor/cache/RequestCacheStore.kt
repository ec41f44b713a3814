/*
 * Holds a shared, thread-safe list of DelayModel entries that callers add and remove, and finds
 * the first entry whose request matches a given one. Matching uses the same rules as CacheManager
 * and its body bytes.
 */
package app.interceptor.cache

import app.model.DelayModel
import okhttp3.Request
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks DelayModel entries, matched to requests by method, URL, headers and body type, length and bytes.
 */
object RequestCacheStore {
    val requests = CopyOnWriteArrayList<DelayModel>()

    fun addRequest(requestCacheData: DelayModel) {
        requests.add(requestCacheData)
    }

    fun removeRequest(requestCacheData: DelayModel) {
        requests.remove(requestCacheData)
    }

    /**
     * Builds the same string as CacheManager.describeRequest, so both stores agree on method, URL
     * and headers.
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

    fun isSameRequest(req1: Request, req2: Request): Boolean {
        if (req1.method != req2.method) return false
        if (describeRequest(req1) != describeRequest(req2)) return false
        if (req1.body?.contentType() != req2.body?.contentType()) return false
        if (req1.body?.contentLength() != req2.body?.contentLength()
        ) return false
        if (CacheManager.bodyBytes(req1) != CacheManager.bodyBytes(req2)) return false
        return true
    }

    /**
     * Returns the first match in insertion order, or null when none matches; the isNotEmpty check
     * only skips the search.
     */
    fun findRequest(request: Request): DelayModel? {
        return if (requests.isNotEmpty()) {
            val inProgress = requests.firstOrNull {
                isSameRequest(
                    it.request,
                    request
                )
            }
            inProgress

        } else null
    }
}
