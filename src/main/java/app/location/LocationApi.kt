/*
 * Retrofit interface that posts a permission status map to common/v1/location. createApi builds a
 * new proxy from the shared BaseApi Retrofit instance on each call.
 */
package app.location

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApi {

    @POST("common/v1/location")
    suspend fun postPermissionStatus(
        @Body body: Map<String, Int>
    ): Response<Void>

    companion object {
        /** 对外暴露的“静态”入口 */
        fun createApi(): LocationApi =
            BaseApi.retrofitInstance.create(LocationApi::class.java)
    }
}
