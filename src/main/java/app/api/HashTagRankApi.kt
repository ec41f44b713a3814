/*
 * Declares one paged GET for the hashtag ranking list, taking a string page number and an Int page
 * size, with a factory that creates it from BaseApi's shared Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.discovery.HashTagRankResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HashTagRankApi {

    @GET("discovery/v1/hashtagRanking")
    suspend fun getHashTagRanking(
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: Int
    ): Response<HashTagRankResp>

    companion object Factory {
        fun createService(): HashTagRankApi {
            return BaseApi.retrofitInstance.create(HashTagRankApi::class.java)
        }
    }
}
