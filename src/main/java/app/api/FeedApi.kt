/*
 * Declares the Retrofit feed endpoints: the recommend feed, the bTV video feed, the bTV home and a
 * user's liked posts. The recommend feed and the bTV home each come in a suspend form and a Call
 * form. All return the raw Response or Call, so success and body checks are left to callers. The
 * nested provider builds the interface from the shared BaseApi Retrofit instance, and the
 * companion exposes that provider.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedApi {
    @GET("feed/v1/bTVVideo")
    suspend fun getBtvVideoFeed(
        @Query("imprGids") imprGids: String?,
        @Query("tabId") tabId: String?,
        @Query("hashtagId") hashtagId: String?,
        @Query("requestType") requestType: Int,
        @Query("feedScene") feedScene: Int,
        @Query("newUser") newUser: Boolean,
        @Query("requestId") requestId: String?
    ): Response<FeedResp>

    /**
     * Takes the same parameters as the bTV video feed apart from hashtagId.
     */
    @GET("feed/v1/recommend")
    suspend fun getRecommendFeed(
        @Query("imprGids") imprGids: String?,
        @Query("tabId") tabId: String?,
        @Query("requestType") requestType: Int,
        @Query("feedScene") feedScene: Int,
        @Query("newUser") newUser: Boolean,
        @Query("requestId") requestId: String?
    ): Response<FeedResp>

    /** Paged posts that a user liked, pageNo "1" with pageSize "20". */
    @GET("profile/v1/likeList")
    suspend fun getLikedFeeds(
        @Query("currentUid") currentUid: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Response<FeedResp>

    /**
     * Suspend form; it resumes with the response or throws on a network failure.
     */
    @GET("feed/v1/bTVHome")
    suspend fun getBtvHome(
    ): Response<GarneBexHomeResp>

    /**
     * Same path as getBtvHome, but the returned Call must be executed or enqueued by the caller,
     * so it can be used outside coroutines.
     */
    @GET("feed/v1/bTVHome")
    fun getBtvHomeCall(): Call<GarneBexHomeResp>

    /**
     * Call form of getRecommendFeed with identical parameters; nothing is sent until the caller
     * executes or enqueues it.
     */
    @GET("feed/v1/recommend")
    fun getRecommendFeedCall(
        @Query("imprGids") imprGids: String?,
        @Query("tabId") tabId: String?,
        @Query("requestType") requestType: Int,
        @Query("feedScene") feedScene: Int,
        @Query("newUser") newUser: Boolean,
        @Query("requestId") requestId: String?
    ): Call<FeedResp>

    /**
     * Each getApi call creates a new proxy over the shared Retrofit instance.
     */
    object FeedApiProvider {
        fun getApi(): FeedApi {
            return BaseApi.retrofitInstance.create(FeedApi::class.java)
        }
    }

    companion object {
        @JvmStatic
        val provider: FeedApiProvider = FeedApiProvider
    }
}
