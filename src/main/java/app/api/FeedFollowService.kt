/*
 * Declares the Retrofit endpoints for the home follow feed and for recommended users to follow.
 * The follow feed is offered twice on the same path: as a Call the caller executes or enqueues
 * itself, and as a suspend function. Suspend variants hand back the raw Response, so status and
 * body checks stay with the caller.
 */
package app.api

import com.zensarel.hlg.model.follow.FollowRecommendUserResp
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import app.account.BaseApi

/**
 * 首页Feed流关注接口服务
 */
interface FeedFollowService {

    companion object {
        /**
         * The getter runs on every read, so each access to service calls create again instead of
         * reusing one instance.
         */
        val service: FeedFollowService
            get() = BaseApi.retrofitInstance.create(FeedFollowService::class.java)
    }

    /**
     * 获取首页关注列表.
     */
    @GET("feed/v1/follow")
    fun fetchFollowFeedCall(
        @Query("recTimeStamp") recTimeStamp: String,
        @Query("imprGids") impressGids: String,
        @Query("requestId") requestId: String
    ): Call<FeedResp>

    /**
     * Same path and query parameters as fetchFollowFeedCall, but suspends until the reply arrives.
     */
    @GET("feed/v1/follow")
    suspend fun fetchFollowFeed(
        @Query("recTimeStamp") recTimeStamp: String,
        @Query("imprGids") impressGids: String,
        @Query("requestId") requestId: String
    ): Response<FeedResp>

    /**
     * 获取推荐关注列表.
     */
    @GET("feed/followRecommendUser")
    suspend fun fetchFollowRecommendUsers(
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: Int
    ): Response<FollowRecommendUserResp>
}
