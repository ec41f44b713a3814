package app.account

import com.zensarel.hlg.model.main.feed.LocationDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The place calls: a place's page header. */
class PoiRepository private constructor() {
    interface PoiApi {
        @GET("poi/v1/detail")
        suspend fun getDetail(@Query("poiId") poiId: String): Response<LocationDetail>
    }

    private val api by lazy { BaseApi.retrofitInstance.create(PoiApi::class.java) }

    suspend fun getDetail(poiId: String) = api.getDetail(poiId)

    companion object {
        private val repository by lazy { PoiRepository() }

        @JvmStatic
        fun getInstance() = repository
    }
}
