/*
 * Declares the Retrofit endpoint for the paged list of likes on one item, returned as a
 * ChargeListResp, plus a provider built from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LikeListApi {
    companion object {
        @JvmStatic
        val provider: LikeListApiProvider = LikeListApiProvider
    }

    /**
     * Paging goes as strings; the item is picked by itemId, not by a user id.
     */
    @GET("feed/v1/itemDetailLikeList")
    suspend fun getItemLikeList(
        @Query("itemId") itemId: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Response<ChargeListResp>

    object LikeListApiProvider {
        fun getApi(): LikeListApi {
            return BaseApi.retrofitInstance.create(LikeListApi::class.java)
        }
    }
}
