package app.profile.edit

import app.account.BaseApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The school search behind the school picker of the profile editor. */
interface SchoolApi {
    /** Schools whose name contains the keyword (all of them for an empty keyword), a page at a time. */
    @GET("profile/v1/school/search")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("pcursor") cursor: Int,
        @Query("count") count: Int
    ): Response<SchoolListResp>

    companion object {
        fun getApi(): SchoolApi = BaseApi.retrofitInstance.create(SchoolApi::class.java)
    }
}

/** One page of schools. */
data class SchoolListResp(
    val schools: List<String> = emptyList(),
    val hasMore: Boolean = false,
)
