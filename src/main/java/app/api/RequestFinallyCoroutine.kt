package app.api

import retrofit2.Response

/**
 * app请求结果finally处理
 * @param finally finally回调
 */
suspend fun <T> Response<T>?.requestFinally(finally: (suspend (Response<T>?) -> Unit)) {
    finally(this)
}
