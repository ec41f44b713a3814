package app.api

import retrofit2.Response

/**
 * No-op response handler used by requestApi.
 */
suspend fun Response<*>.requestApiCoroutine4() {
}
