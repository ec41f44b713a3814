/*
 * Declares the Retrofit endpoint that adds charge for a user, plus a provider that builds the
 * interface from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.feedback.ChargeResultResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChargeApi {
    companion object {
        @JvmStatic
        val provider: ChargeApiProvider = ChargeApiProvider
    }

    @GET("electric/v1/add")
    suspend fun addCharge(
        @Query("source") source: Int,
        @Query("currentUid") currentUid: String,
        @Query("userId") userId: String
    ): Response<ChargeResultResp>


    object ChargeApiProvider {
        // Each call creates a new Retrofit proxy, and the raw Response is handed back, so callers
        // check isSuccessful and body themselves.
        fun getApi(): ChargeApi {
            return BaseApi.retrofitInstance.create(ChargeApi::class.java)
        }
    }
}
