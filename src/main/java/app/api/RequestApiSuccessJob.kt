package app.api

import retrofit2.Response

// requestApi 默认的空回调
suspend fun requestApiSuccessJob(body: Response<*>) { }
