/*
 * Declares the Retrofit endpoint for a user's paged collect list, returned as a FeedResp, plus a
 * provider that builds it from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CollectListApi {
    companion object {
        @JvmStatic
        val provider: CollectListApiProvider = CollectListApiProvider
    }

    /**
     * Page size and page number travel as strings, sent as the query parameters currentUid,
     * pageSize and pageNo.
     */
    @GET("profile/v1/collectList")
    suspend fun getCollectList(
        @Query("currentUid") currentUid: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Response<FeedResp>

    object CollectListApiProvider {
        fun getApi(): CollectListApi {
            return BaseApi.retrofitInstance.create(CollectListApi::class.java)
        }
    }
}
