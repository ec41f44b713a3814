/*
 * Passes place searches unchanged to one Retrofit GET. The API proxy is created on first use from
 * the shared Retrofit instance, and the repository is a lazily created singleton.
 */
package app.account

import com.zensarel.hlg.model.poi.LocationSearchResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The place picker's calls: places whose name or address matches a keyword, a page at a time. */
class LocationRepository private constructor() {
    interface LocationSearchApi {
        @GET("poi/v1/search")
        suspend fun searchLocation(
            @Query("keyword") keyword: String,
            @Query("cursor") cursor: String,
            @Query("userId") userId: String,
            @Query("pageSize") pageSize: Int,
        ): Response<LocationSearchResp>
    }

    private val api by lazy { BaseApi.retrofitInstance.create(LocationSearchApi::class.java) }

    suspend fun searchLocation(keyword: String, cursor: String, userId: String, pageSize: Int) =
        api.searchLocation(keyword, cursor, userId, pageSize)

    companion object {
        // lazy is synchronized by default, so concurrent first calls still get one repository.
        private val repository by lazy { LocationRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
