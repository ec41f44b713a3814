/*
 * Declares a Retrofit call that fetches one page of a user's fans list, built on the shared
 * BaseApi instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FansResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FansApi {

    /**
     * The paging values are strings, so callers convert numbers before the call, and Retrofit
     * sends them as given.
     */
    @GET("profile/v1/fansList")
    suspend fun getFansList(
        @Query("currentUid") currentUid: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String,
    ): Response<FansResp>

    companion object {
        fun getApi(): FansApi {
            return BaseApi.retrofitInstance.create(FansApi::class.java)
        }
    }
}
