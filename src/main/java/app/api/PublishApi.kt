/*
 * Declares the Retrofit publishing endpoints: posting a new item, fetching a link's detail for the
 * editor, and paging a user's own items. A provider builds the interface from the shared BaseApi
 * Retrofit instance. Each method returns the raw Response, so callers check success and body.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.model.publish.PublishRequestModel
import com.zensarel.hlg.model.publish.PublishResp
import com.zensarel.hlg.model.publish.edit.PublishEditLinkModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PublishApi {
    companion object {
        @JvmStatic
        val provider: PublishApiProvider = PublishApiProvider
    }

    /**
     * The request model is sent as the POST body, serialized by the converter of the shared
     * Retrofit instance.
     */
    @POST("publish/v1/item")
    suspend fun publishItem(
        @Body request: PublishRequestModel
    ): Response<PublishResp>

    /**
     * Retrofit URL-encodes the url value, so a full link can be passed as is.
     */
    @GET("publish/v1/getLinkDetail")
    suspend fun getLinkDetail(
        @Query("url") url: String
    ): Response<PublishEditLinkModel>

    /**
     * Lives under the profile path but returns a FeedResp; paging values are strings.
     */
    @GET("profile/v1/itemList")
    suspend fun getUserItemList(
        @Query("currentUid") currentUid: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Response<FeedResp>

    object PublishApiProvider {
        fun getApi(): PublishApi {
            return BaseApi.retrofitInstance.create(PublishApi::class.java)
        }
    }
}
