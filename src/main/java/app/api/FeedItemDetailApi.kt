/*
 * Declares the Retrofit call for one feed item's detail by itemId.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedItemDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedItemDetailApi {
    // 单作品详情
    @GET(value = "feed/v1/itemDetail")
    suspend fun getFeedItemDetail(
        @Query("itemId") itemId: String,
    ): Response<FeedItemDetail>
    companion object {
        // Builds the proxy from BaseApi's shared Retrofit; error statuses arrive in the Response,
        // not as exceptions.
        fun getFeedItemDetailService(): FeedItemDetailApi {
            return BaseApi.retrofitInstance.create(FeedItemDetailApi::class.java)
        }
    }
}
