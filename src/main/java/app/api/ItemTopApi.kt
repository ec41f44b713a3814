/*
 * Declares the Retrofit call that sets an item's top status; Response<Void> carries no body, so
 * callers check only the status.
 */
package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ItemTopApi {
    // 置顶
    @GET(value = "profile/v1/itemTop")
    suspend fun setItemTop(
        @Query("itemId") itemId: String,
        @Query("topStatus") topStatus: Int,
    ): Response<Void>
    companion object {
        fun getItemTopService(): ItemTopApi {
            return BaseApi.retrofitInstance.create(ItemTopApi::class.java)
        }
    }
}
