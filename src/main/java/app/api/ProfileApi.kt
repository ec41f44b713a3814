/*
 * Declares the Retrofit endpoint that fetches one user's profile detail, plus a provider that
 * builds it from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ProfileApi {
    companion object {
        @JvmStatic
        val provider: ProfileApiProvider = ProfileApiProvider
    }

    /**
     * The user is picked by currentUid; the raw Response is returned unchecked.
     */
    @GET("profile/v1/detail")
    suspend fun getProfile(@Query("currentUid") currentUid: String): Response<ProfileResp>


    object ProfileApiProvider {
        fun getApi(): ProfileApi {
            return BaseApi.retrofitInstance.create(ProfileApi::class.java)
        }
    }
}
