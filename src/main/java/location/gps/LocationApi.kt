package location.gps

import app.account.BaseApi
import retrofit2.Response as A
import q.b.a
import q.b.o

interface LocationApi {
    @o("common/v1/location")
    suspend fun postLocation(@a map: Map<String, Int>): A<Void>

    companion object {
        fun createService(): LocationApi {
            return BaseApi.retrofitInstance.a(LocationApi::class.java)
        }
    }
}
