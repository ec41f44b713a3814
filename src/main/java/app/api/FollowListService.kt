/*
 * Declares the Retrofit endpoint for one page of a user's follow list. Every query value, page
 * size and number included, is sent as a string. The raw Response comes back unchecked.
 */
package app.api

import com.zensarel.hlg.model.main.feed.FansResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import app.account.BaseApi

/**
 * 关注列表.
 */
interface FollowListService {
    companion object {
        /**
         * Each read builds a new proxy from BaseApi.retrofitInstance.
         */
        val service: FollowListService
            get() = BaseApi.retrofitInstance.create(FollowListService::class.java)
    }

    /**
     * @param currentUid 当前用户Uid
     * @param pageSize 一页数据量
     * @param pageNo 页号
     */
    @GET("profile/v1/followList")
    suspend fun fetchFollowList(
        @Query("currentUid") currentUid: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Response<FansResp>
}
