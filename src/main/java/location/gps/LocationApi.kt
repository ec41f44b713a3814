/*
 * Retrofit service with one suspend POST that sends a string-to-int map as the body;
 * `createService` builds a new proxy from the shared BaseApi Retrofit instance on each call.
 */
package location.gps

import app.account.BaseApi
import retrofit2.Response as A
import retrofit2.http.Body as a
import retrofit2.http.POST as o

interface LocationApi {
    @o("common/v1/location")
    suspend fun postLocation(@a map: Map<String, Int>): A<Void>

    companion object {
        fun createService(): LocationApi {
            return BaseApi.retrofitInstance.create(LocationApi::class.java)
        }
    }
}
