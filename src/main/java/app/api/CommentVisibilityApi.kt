/*
 * Declares a Retrofit call that makes a comment's author visible. Its path begins with a slash, so
 * Retrofit resolves it against the host root and not against the base URL's path.
 */
package app.api

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 评论作者可见性相关 API
 */
interface CommentVisibilityApi {

    /**
     * 设置指定评论作者可见
     * @param commentId 评论ID
     * @return Response<Unit> 设置结果
     */
    @GET("/common/v1/setCommentAuthorVisible")
    suspend fun setCommentAuthorVisible(
        @Query("commentId") commentId: String
    ): Response<Unit>

    companion object {
        // Each call creates a new proxy from the shared BaseApi Retrofit instance.
        fun getApi(): CommentVisibilityApi {
            return BaseApi.retrofitInstance.create(CommentVisibilityApi::class.java)
        }
    }
}
