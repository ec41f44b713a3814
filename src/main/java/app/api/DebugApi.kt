/*
 * Declares a Retrofit call to a debug endpoint that fetches a DebugResp for a user and an item,
 * built on the shared BaseApi instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.debug.DebugResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DebugApi {

    /**
     * All three arguments are sent as query parameters, and type is sent as an integer.
     */
    @GET("handle/v1/showMsg")
    suspend fun showMsg(
        @Query("type") type: Int,
        @Query("userId") userId: String,
        @Query("itemId") itemId: String
    ): Response<DebugResp>

    companion object {
        fun getApi(): DebugApi {
            return BaseApi.retrofitInstance.create(DebugApi::class.java)
        }
    }
}
