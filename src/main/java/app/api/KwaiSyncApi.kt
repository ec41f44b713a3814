/*
 * Declares a Retrofit service, built from BaseApi.retrofitInstance, that reads the user
 * configuration with a GET and writes it back with a POST whose body is a string-to-integer map.
 * The update returns Void, so only the response status tells the outcome.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.account.KwaiSyncResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 用户配置同步API
 */
interface KwaiSyncApi {

    companion object {
        fun createApi(): KwaiSyncApi {
            return BaseApi.retrofitInstance.create(KwaiSyncApi::class.java)
        }
    }

    /**
     * 获取用户配置
     */
    @GET("configure/v1/userConfigure")
    suspend fun fetchUserConfigure(): Response<KwaiSyncResp>

    /**
     * 更新用户配置
     */
    @POST("configure/v1/updateConfigure")
    suspend fun updateUserConfigure(
        @Body configure: Map<String, Int>
    ): Response<Void>
}
