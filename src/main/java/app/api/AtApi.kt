/*
 * Declares a Retrofit GET for a paged list of mentionable friends and returns the raw Response, so
 * callers check its status. Each read of instance builds a new proxy from
 * BaseApi.retrofitInstance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.AtFriendsListModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 提及好友列表接口
 */
public interface AtApi {
  /**
   * @param userId 用户ID
   * @param pageNo 页码
   * @param pageSize 每页大小
   */
  @GET("comment/v1/commentATResponse")
  public suspend fun fetchAtFriends(
    @Query("userId") userId: String,
    @Query("pageNo") pageNo: String,
    @Query("pageSize") pageSize: Int,
  ): Response<AtFriendsListModel>

  public companion object {
    public val instance: AtApi
      get() = BaseApi.retrofitInstance.create(AtApi::class.java)
  }
}
