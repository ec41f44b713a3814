/*
 * Declares the parameterless Retrofit call for an upload token; the companion builds it from
 * BaseApi's shared Retrofit.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.UploadTokenResp
import retrofit2.Response
import retrofit2.http.GET

interface UploadTokenApi {
    // 获取上传token
    @GET(value = "check/v1/token")
    suspend fun getUploadToken(
    ): Response<UploadTokenResp>
    companion object {
        fun getUploadTokenService(): UploadTokenApi {
            return BaseApi.retrofitInstance.create(UploadTokenApi::class.java)
        }
    }
}
