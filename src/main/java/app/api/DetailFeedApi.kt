/*
 * Declares three Retrofit GET endpoints that each return a FeedResp wrapped in a Response, plus a
 * factory that builds them from BaseApi's shared Retrofit instance. Callers run the suspend
 * functions in a coroutine and check the Response themselves.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DetailFeedApi {
    /**
     * feedId is sent as the relativeId query parameter, and getPushInnerFlow uses the same
     * mapping, adding only requestId.
     */
    @GET("feed/v1/innerFlow")
    suspend fun getInnerFlow(
        @Query("relativeId") feedId: String,
        @Query("tabId") tabId: String,
        @Query("userId") userId: String
    ): Response<FeedResp>

    @GET("feed/v1/detail")
    suspend fun getFeedDetail(
        @Query("id") id: String,
        @Query("userId") userId: String,
    ): Response<FeedResp>

    @GET("feed/v1/pushInnerFlow")
    suspend fun getPushInnerFlow(
        @Query("relativeId") feedId: String,
        @Query("tabId") tabId: String,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String
    ): Response<FeedResp>

    companion object Factory {
        fun createService(): DetailFeedApi {
            return BaseApi.retrofitInstance.create(DetailFeedApi::class.java)
        }
    }
}
