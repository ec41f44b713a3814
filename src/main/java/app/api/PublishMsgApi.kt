/*
 * Declares a Retrofit call that fetches the publish message as UgcPublish.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.UgcPublish
import retrofit2.Response
import retrofit2.http.GET

interface PublishMsgApi {
    /**
     * Takes no parameters; the result depends only on the request and its headers.
     */
    @GET("electric/v1/publishMsg")
    suspend fun getPublishMsg(): Response<UgcPublish>

    companion object {
        fun getApi(): PublishMsgApi {
            return BaseApi.retrofitInstance.create(PublishMsgApi::class.java)
        }
    }
}
