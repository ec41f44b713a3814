package app.api

/**
 * No-op error handler used by requestApi.
 */
suspend fun Throwable.requestApiErrorCoroutine7() {
}
