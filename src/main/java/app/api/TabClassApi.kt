/*
 * Declares Retrofit calls for the home tab levels and item classes, built on the shared BaseApi
 * instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.FeedTabResp
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface TabClassApi {

    @GET("feed/v2/homeLevel1")
    suspend fun getHomeLevel1(): Response<FeedTabResp>

    /**
     * Uses the same endpoint as getHomeLevel1 but returns a Call, which the caller must execute or
     * enqueue outside a coroutine.
     */
    @GET("feed/v2/homeLevel1")
    fun getHomeLevel1Call(): Call<FeedTabResp>

    /**
     * 分类接口
     */
    @GET("discovery/v1/itemClass")
    suspend fun getItemClass(): Response<List<MainContainerTab>>

    /**
     * Uses the same response type as level 1 but a separate level-2 endpoint.
     */
    @GET("feed/v2/homeLevel2")
    suspend fun getHomeLevel2(): Response<FeedTabResp>

    companion object {
        fun getApi(): TabClassApi {
            return BaseApi.retrofitInstance.create(TabClassApi::class.java)
        }
    }
}
