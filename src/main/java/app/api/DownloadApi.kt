package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.media.DownloadInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 下载相关 API
 */
interface DownloadApi {

    /**
     * 获取下载信息
     * @param itemId 实体ID
     * @param mediaId 媒体ID
     * @param mediaType 媒体类型
     * @return Response<DownloadInfo> 下载信息
     */
    @GET("miniapp/feed/v1/download")
    suspend fun getDownloadInfo(
        @Query("itemId") itemId: String,
        @Query("mediaId") mediaId: String,
        @Query("mediaType") mediaType: Int
    ): Response<DownloadInfo>

    companion object {
        // Each call returns a new proxy. mediaType is sent as a plain integer, and all three
        // params are always present.
        fun getApi(): DownloadApi {
            return BaseApi.retrofitInstance.create(DownloadApi::class.java)
        }
    }
}
