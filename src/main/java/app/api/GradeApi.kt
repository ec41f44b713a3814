/*
 * Declares the review-related Retrofit endpoints, each a suspend GET that sends its arguments as
 * query parameters, and a factory that builds them from BaseApi's shared Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.GradeResp
import com.zensarel.hlg.model.PopReviewWindowResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GradeApi {

    /**
     * It has no return type, so it returns Unit and a caller gets no response data from it.
     */
    @GET("review/v1/showReviewStatus")
    suspend fun showReviewStatus()

    @GET("review/v1/changeReviewStatus")
    suspend fun changeReviewStatus(@Query("userId") userId: String, @Query("condition") condition: Int): Response<GradeResp>

    @GET("review/v1/popWindow")
    suspend fun getPopWindow(@Query("userId") userId: String): Response<PopReviewWindowResp>

    /**
     * The Kotlin parameter is named condition, but it is sent as the currency query parameter.
     */
    @GET("review/v1/addCurrency")
    suspend fun addCurrency(@Query("userId") userId: String, @Query("currency") condition: Int): Response<GradeResp>

    companion object Factory {
        fun createService(): GradeApi {
            return BaseApi.retrofitInstance.create(GradeApi::class.java)
        }
    }
}
