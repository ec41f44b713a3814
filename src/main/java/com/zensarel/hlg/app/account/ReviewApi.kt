/*
 * A Retrofit interface for the review endpoint. instance() creates a new proxy from the shared
 * Retrofit instance on every call.
 */
package com.zensarel.hlg.app.account

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Review tools: a reviewer takes a comment down. */
interface ReviewApi {
    /**
     * Response<Void> carries only the HTTP status. A non-2xx reply does not throw, so callers
     * check isSuccessful.
     */
    @GET("review/v1/reviewComment")
    suspend fun reviewComment(@Query("commentId") commentId: String): Response<Void>

    companion object {
        fun instance(): ReviewApi = BaseApi.retrofitInstance.create(ReviewApi::class.java)
    }
}
