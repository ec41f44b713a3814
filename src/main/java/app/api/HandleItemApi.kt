/*
 * Declares the Retrofit call that changes an item's recommendation status, returning only the
 * Response.
 */
package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HandleItemApi {
    // 修改作品推荐状态
    @GET(value = "/common/v1/handleItem")
    suspend fun handleItem(
        @Query("itemId") itemId: String,
        @Query("recStatus") recStatus: Int,
    ): Response<Unit>
    companion object {
        fun getHandleItemService(): HandleItemApi {
            return BaseApi.retrofitInstance.create(HandleItemApi::class.java)
        }
    }
}
