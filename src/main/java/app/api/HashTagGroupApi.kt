/*
 * Declares one paged GET for hashtag groups, sending the page number as a string and the page size
 * as an Int, and builds it from BaseApi's shared Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.publish.HashTagListPublishResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HashTagGroupApi {

    @GET("hashtag/v1/hashTagGroup")
    suspend fun getHashTagGroup(
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: Int
    ): Response<HashTagListPublishResp>

    companion object Factory {
        fun createService(): HashTagGroupApi {
            return BaseApi.retrofitInstance.create(HashTagGroupApi::class.java)
        }
    }
}
