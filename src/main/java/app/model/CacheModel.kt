package app.model

import okhttp3.Protocol
import okhttp3.Response
import retrofit2.Call
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A request fetched ahead of time. Until the real response arrives, response is an empty
 * placeholder that carries the request, so pending entries can be matched against new requests.
 */
class CacheModel<T>(val request: Call<T>) {
    @Volatile
    var response: Response = Response.Builder()
        .request(request.request())
        .protocol(Protocol.HTTP_1_1)
        .code(0)
        .message("")
        .build()

    /** Set while the prefetch is on the network; the interceptor clears it when the response is cached. */
    val inProgress = AtomicBoolean(false)
}
