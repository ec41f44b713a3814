/*
 * Declares the hashtag browsing, search and creation endpoints on BaseApi's shared Retrofit
 * instance: two levels of tag lists, a paged search by key, and a POST that creates a user tag
 * from a map body. Page numbers are passed as strings, while the level-two page size is an Int.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagCreateResp
import com.zensarel.hlg.model.hashtag.HashTagSearchResp
import com.zensarel.hlg.model.hashtag.SubGroupResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HashTagApi {

    @GET("hashtag/v1/level1")
    suspend fun getLevel1Tags(): Response<List<HashTag>>

    @GET("hashtag/v1/level2")
    suspend fun getLevel2Tags(
        @Query("hashtagId") hashtagId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: Int
    ): Response<SubGroupResp>

    @GET("hashtag/search")
    suspend fun searchHashTags(
        @Query("key") key:String,
        @Query("pageNo") pageNoStr:String
    ):Response<HashTagSearchResp>

    /**
     * The converter configured on BaseApi's Retrofit instance serializes the map as the request
     * body, and its keys are not checked here.
     */
    @POST("hashtag/v1/addUgcTag")
    suspend fun createUgcTag(
        @Body body: Map<String,String>
    ):Response<HashTagCreateResp>

    companion object Factory {
        fun createService(): HashTagApi {
            return BaseApi.retrofitInstance.create(HashTagApi::class.java)
        }
    }
}
