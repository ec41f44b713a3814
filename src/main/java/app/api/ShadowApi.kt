/*
 * Declares the endpoint that closes a shadow by id. Its path starts with "/", so Retrofit resolves
 * it against the host root and drops any path in the base URL.
 */
package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ShadowApi {
    companion object {
        val provider: ShadowApiProvider = ShadowApiProvider

    }

    /**
     * 关闭影子
     * @param shadowId 影子id
     */
    @GET("/common/v1/closeShadow")
    suspend fun closeShadow(@Query("shadowId")shadowId:String): Response<Unit>



    object ShadowApiProvider {
        fun getApi(): ShadowApi {
            return BaseApi.retrofitInstance.create(ShadowApi::class.java)
        }
    }


}
