/*
 * Declares Retrofit calls for the discovery page: loading the home tab list, uploading an image by
 * file token, and listing discovery entries. Each suspend method returns the raw Response, so HTTP
 * error statuses reach the caller as a Response and not as an exception.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.discovery.Discovery
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.model.media.ImageInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 发现相关API接口
 */
interface DiscoveryPageApi {

    /**
     * 获取发现页列表
     */
    @GET("discovery/v1/homeLevel1")
    suspend fun getDiscoveryHome(): Response<FeedTabResp>

    /**
     * 上传图片
     * @param token 文件token
     */
    @POST("discovery/v1/upload")
    suspend fun uploadImage(@Query("token") token: String): Response<ImageInfo>

    /**
     * 获取discovery列表
     */
    @GET("discovery/v1/detail")
    suspend fun getDiscoveryDetail(): Response<List<Discovery>>

    companion object {
        // Each call creates a new proxy from the shared BaseApi Retrofit instance.
        fun getApi(): DiscoveryPageApi {
            return BaseApi.retrofitInstance.create(DiscoveryPageApi::class.java)
        }
    }
}
