/*
 * Declares a Retrofit call that fetches the open-screen list for a given screen width and height,
 * built on the shared BaseApi instance.
 */
package app.api

import app.account.BaseApi
import com.pelnovik.splash.SplashResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SplashApi {

    /**
     * Both dimensions are sent as integer query parameters.
     */
    @GET("configure/v2/openScreenList")
    suspend fun getOpenScreenList(
        @Query("screenWidth") screenWidth: Int,
        @Query("screenHeight") screenHeight: Int
    ): Response<SplashResp>

    companion object {
        fun getApi(): SplashApi {
            return BaseApi.retrofitInstance.create(SplashApi::class.java)
        }
    }
}
