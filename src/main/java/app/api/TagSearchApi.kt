package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.tagsearch.CreateTagReqBody
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.UgcTagResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 标签相关 API
 * 用于搜索标签、获取全部标签、添加自定义标签
 */
interface TagSearchApi {

    /**
     * 搜索标签
     * @param query 搜索关键词
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param type 标签类型
     * @param latitude 纬度
     * @param longitude 经度
     * @return Response<TagSearchResp> 搜索结果
     */
    @GET("tag/search")
    suspend fun searchTag(
        @Query("query") query: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("type") type: Int,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Response<TagSearchResp>

    /**
     * 查询全部 Tag
     * @param query 搜索关键词
     * @param latitude 纬度
     * @param longitude 经度
     * @return Response<TagSearchAllResp> 全部标签
     */
    @GET("tag/searchAll")
    suspend fun searchAllTags(
        @Query("query") query: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Response<TagSearchAllResp>

    /**
     * 添加自定义 Tag 标签
     * @param createTagReqBody 创建自定义 Tag 的请求体
     * @return Response<UgcTagResp> 添加结果
     */
    @POST("tag/addDIY")
    suspend fun addDiyTag(
        @Body createTagReqBody: CreateTagReqBody,
    ): Response<UgcTagResp>

    /**
     * The addDiyTag body is serialized by the converter configured on BaseApi.retrofitInstance.
     */
    companion object {
        // Each call returns a new proxy. Paging, latitude and longitude are strings sent exactly
        // as the caller formats them, apart from URL encoding. Because every param is non-null,
        // each query key is always sent, even when empty.
        fun getApi(): TagSearchApi {
            return BaseApi.retrofitInstance.create(TagSearchApi::class.java)
        }
    }
}
