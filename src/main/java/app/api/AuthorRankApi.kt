/*
 * Declares a Retrofit GET for one page of the author ranking for a tab and returns the raw
 * Response. Each read of instance creates a new proxy from BaseApi.retrofitInstance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.discovery.AuthorRankResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Author Rank API
 */
public interface AuthorRankApi {
  @GET("discovery/v1/userRanking")
  public suspend fun fetchAuthorRank(
    @Query("pageNo") pageNo: String,
    @Query("tabId") tabId: String,
    @Query("pageSize") pageSize: Int,
  ): Response<AuthorRankResp>

  public companion object {
    public val instance: AuthorRankApi
      get() = BaseApi.retrofitInstance.create(AuthorRankApi::class.java)
  }
}
