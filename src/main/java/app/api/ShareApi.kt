/*
 * Declares the share endpoints: a versioned share link that takes a type and an item id, and an
 * item's share data. A provider builds them from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.share.ShareLink
import com.zensarel.hlg.model.share.ShareResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ShareApi {
    companion object {
        val provider: ShareApiProvider = ShareApiProvider

    }

    /**
     * 获取分享链接
     */
    @GET("miniapp/feed/v2/shareLink")
    suspend fun getShareLink(@Query("type") type:Int,@Query("itemId") itemId:String): Response<ShareLink>

    /**
     * 获取分享链接
     */
    @GET("miniapp/feed/v1/share")
    suspend fun getShare(@Query("itemId") itemId:String): Response<ShareResp>


    /**
     * Each getApi call creates a new proxy over the shared Retrofit instance.
     */
    object ShareApiProvider {
        fun getApi(): ShareApi {
            return BaseApi.retrofitInstance.create(ShareApi::class.java)
        }
    }


}
