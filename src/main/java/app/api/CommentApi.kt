package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 评论相关 API
 */
interface CommentApi {

    /**
     * 清理指定实体的评论
     * @param itemId 实体ID
     * @param userId 用户ID
     * @return Response<Void> 清理结果，服务器无返回字段
     */
    @GET("im/v1/clearComment")
    suspend fun clearItemComment(
        @Query("itemId") itemId: String,
        @Query("userId") userId: String
    ): Response<Void>

    /**
     * 清理群组评论
     * @param userId 用户ID
     * @param fieldMap 请求体参数
     * @return Response<Void> 清理结果，服务器无返回字段
     */
    @POST("group/v1/clearComment")
    suspend fun clearGroupComment(
        @Query("userId") userId: String,
        @Body fieldMap: Map<String, String>
    ): Response<Void>

    companion object {
        // Each call returns a new Retrofit proxy. The Response<Void> endpoints here always give a
        // null body, so read the result from the HTTP status.
        fun getApi(): CommentApi {
            return BaseApi.retrofitInstance.create(CommentApi::class.java)
        }
    }
}
