/*
 * Declares the parameterless Retrofit call for a video upload signature; the companion builds it
 * from BaseApi's shared Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.publish.VideoSignatureResp
import retrofit2.Response
import retrofit2.http.GET

interface VideoSignatureApi {
    // 获取上传视频signature
    @GET(value = "check/v1/signature")
    suspend fun getVideoSignature(
    ): Response<VideoSignatureResp>
    companion object {
        fun getVideoSignatureService(): VideoSignatureApi {
            return BaseApi.retrofitInstance.create(VideoSignatureApi::class.java)
        }
    }
}
