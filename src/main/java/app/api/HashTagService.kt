/*
 * Declares the hashtag group endpoints: a detail lookup, two feed queries (by heat and by latest)
 * that share the same four query parameters, a follow-status change, and paged lists of groups and
 * of group members. Each is a suspend Retrofit call that returns the raw Response, so callers must
 * check isSuccessful and the body themselves. The factory builds the implementation from BaseApi's
 * shared Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.follow.HashTagFollowPost
import com.zensarel.hlg.model.hashtag.HashTagListResp
import com.zensarel.hlg.model.hashtag.HashTagMemberListResp
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.model.main.feed.HashTagDetail
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 声明 HashTag 相关的 网络请求
 */
interface HashTagService {

    @GET("group/v1/index")
    suspend fun getHashTagDetail(@Query("hashtagId") hashtagId: String): Response<HashTagDetail>

    /**
     * The heat and latest feeds take identical parameters, and recTimeStamp, imprGids and
     * requestId are passed through as strings with no formatting here.
     */
    @GET("hashtag/v1/heat")
    suspend fun getHashTagHeat(@Query("hashtagId") hashtagId: String,
                               @Query("recTimeStamp") recTimeStamp: String,
                               @Query("imprGids") imprGids: String,
                               @Query("requestId") requestId: String): Response<FeedResp>

    @GET("hashtag/v1/latest")
    suspend fun getLatestHashTagFeed(@Query("hashtagId") hashtagId: String,
                                     @Query("recTimeStamp") recTimeStamp: String,
                                     @Query("imprGids") imprGids: String,
                                     @Query("requestId") requestId: String): Response<FeedResp>

    /**
     * With Response<Any> the body is parsed into an untyped value, so callers mostly learn only
     * whether the change succeeded.
     */
    @POST("group/changeStatus")
    suspend fun changeFollowStatus(@Body hashTagFollowPost: HashTagFollowPost): Response<Any>

    /**
     * Both list calls in this interface send pageSize as a String, unlike the Int page sizes in
     * HashTagApi.
     */
    @GET("group/v1/list")
    suspend fun getGroupList(@Query("currentUid") userId:String,
                             @Query("pageNo") pageNo:String,
                             @Query("pageSize") pageSize: String): Response<HashTagListResp>

    @GET("group/v1/memberList")
    suspend fun getGroupMembers(@Query("groupId") groupId:String,
                             @Query("pageNo") pageNo:String,
                             @Query("pageSize") pageSize: String): Response<HashTagMemberListResp>
    companion object Factory {
        fun createService(): HashTagService {
            return BaseApi.retrofitInstance.create(HashTagService::class.java)
        }
    }
}
