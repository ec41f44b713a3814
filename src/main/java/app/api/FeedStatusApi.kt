/*
 * Declares a Retrofit call that updates a feed item's status by its id, and the server returns no
 * fields.
 */
package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 作品状态相关 API
 */
interface FeedStatusApi {

    /**
     * 更新作品状态
     * @param id 作品ID
     * @return Response<Unit> 更新结果，服务器无返回字段
     */
    @GET("feed/v1/updateStatus")
    suspend fun updateFeedStatus(
        @Query("id") id: String
    ): Response<Unit>

    companion object {
        // Each call creates a new proxy from the shared BaseApi Retrofit instance.
        fun getApi(): FeedStatusApi {
            return BaseApi.retrofitInstance.create(FeedStatusApi::class.java)
        }
    }
}
