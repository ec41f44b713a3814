/*
 * Declares the Retrofit endpoints for search results split by content, users and hashtags, plus an
 * all tab. The three split searches share the same query, pageNo and pageSize parameters, with
 * paging values passed as strings, while searchAll takes only the query. Each returns the raw
 * Response, so callers check success and body. A provider builds the interface from the shared
 * BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.model.search.SearchAllResp
import com.zensarel.hlg.model.search.SearchHashTagResp
import com.zensarel.hlg.model.search.SearchUserResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchResultApi {
    /**
     * 搜索内容
     * @param query 搜索关键词
     * @param pageNo 页码
     * @param pageSize 每页数量
     */
    @GET("search/result/content")
    suspend fun searchContent(
        @Query("query") query: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Response<FeedResp>

    /**
     * 搜索用户
     * @param query 搜索关键词
     * @param pageNo 页码
     * @param pageSize 每页数量
     */
    @GET("search/result/user")
    suspend fun searchUsers(
        @Query("query") query: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Response<SearchUserResp>

    /**
     * 搜索话题
     * @param query 搜索关键词
     * @param pageNo 页码
     * @param pageSize 每页数量
     */
    @GET("search/result/hashtag")
    suspend fun searchHashTags(
        @Query("query") query: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Response<SearchHashTagResp>

    /** 搜索全部：用户与话题两部分的第一页 */
    @GET("search/result/all")
    suspend fun searchAll(@Query("query") query: String): Response<SearchAllResp>

    /**
     * Each getApi call creates a new proxy over the shared Retrofit instance.
     */
    object SearchResultApiProvider {
        fun getApi(): SearchResultApi {
            return BaseApi.retrofitInstance.create(SearchResultApi::class.java)
        }
    }

    companion object {
        @JvmStatic
        val provider: SearchResultApiProvider = SearchResultApiProvider

    }

}
