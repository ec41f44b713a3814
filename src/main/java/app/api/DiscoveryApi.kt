/*
 * Declares a Retrofit service for the discovery feed. createApi builds it from the shared BaseApi
 * Retrofit instance. fetchDiscoveryFeed sends each argument as a query parameter in a GET request
 * and returns the raw Response, which wraps a FeedResp body.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 发现页API接口
 */
interface DiscoveryApi {

    companion object {
        fun createApi(): DiscoveryApi {
            return BaseApi.retrofitInstance.create(DiscoveryApi::class.java)
        }
    }

    /**
     * 获取发现页数据
     * @param requestType 请求类型
     * @param feedScene 信息流场景
     * @param newUser 是否为新用户
     * @param requestId 请求ID
     */
    @GET("feed/v1/lite/discovery")
    suspend fun fetchDiscoveryFeed(
        @Query("imprGids") imprGids: String,
        @Query("requestType") requestType: Int,
        @Query("feedScene") feedScene: Int,
        @Query("newUser") newUser: Boolean,
        @Query("requestId") requestId: String,
    ): Response<FeedResp>
}
