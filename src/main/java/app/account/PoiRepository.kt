/*
 * Three GET calls keyed by poiId, each passed unchanged through a proxy built once from the shared
 * Retrofit instance. The detail call answers a LocationDetail, and the heat and latest calls
 * answer a page of FeedResp. The repository is a lazily created singleton.
 */
package app.account

import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.model.main.feed.LocationDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The place calls: a place's page header and its two feeds (hot and latest). */
class PoiRepository private constructor() {
    interface PoiApi {
        @GET("poi/v1/detail")
        suspend fun getDetail(@Query("poiId") poiId: String): Response<LocationDetail>

        /**
         * The heat and latest calls take identical parameters and return the same type; they
         * differ only in their path.
         */
        @GET("poi/v1/heat")
        suspend fun getHeatFeeds(@Query("poiId") poiId: String, @Query("cursor") cursor: String,
                                 @Query("sessionId") sessionId: String, @Query("requestId") requestId: String): Response<FeedResp>

        @GET("poi/v1/latest")
        suspend fun getLatestFeeds(@Query("poiId") poiId: String, @Query("cursor") cursor: String,
                                   @Query("sessionId") sessionId: String, @Query("requestId") requestId: String): Response<FeedResp>
    }

    /**
     * Created on the first call to any of the three methods and shared by all of them.
     */
    private val api by lazy { BaseApi.retrofitInstance.create(PoiApi::class.java) }

    suspend fun getDetail(poiId: String) = api.getDetail(poiId)

    suspend fun getHeatFeeds(poiId: String, cursor: String, sessionId: String, requestId: String) =
        api.getHeatFeeds(poiId, cursor, sessionId, requestId)

    suspend fun getLatestFeeds(poiId: String, cursor: String, sessionId: String, requestId: String) =
        api.getLatestFeeds(poiId, cursor, sessionId, requestId)

    companion object {
        private val repository by lazy { PoiRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
