/*
 * Routes a Retrofit Response to requestSuccess when it is non-null with a 2xx code, and to
 * requestFail otherwise, including when it is null.
 */
package app.api

import retrofit2.Response

/**
 * app请求结果处理
 * @param requestSuccess 请求成功回调
 * @param requestFail 请求失败回调
 */
suspend fun <T> Response<T>?.requestSuccess(
    requestSuccess: (suspend (Response<T>) -> Unit),
    requestFail: (suspend (Response<T>?) -> Unit)
) {
    if (this != null && this.isSuccessful) {
        requestSuccess(this)
    } else {
        requestFail(this)
    }
}
