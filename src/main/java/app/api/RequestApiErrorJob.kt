package app.api

// requestApi 默认的空错误回调
suspend fun requestApiErrorJob(t: Throwable) { }
