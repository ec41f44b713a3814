/*
 * Declares one suspend Retrofit POST, built by get() on the task service's Retrofit instance.
 */
package app.main.core.api

import app.account.BaseApi
import app.base.LocalStore
import com.zensarel.hlg.model.openApi.token.RefreshTokenResp
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Renews the tracker's access token with the stored refresh token.
 */
interface OpenApiFetchApi {
    companion object {
        fun get(): OpenApiFetchApi = BaseApi.getTaskRetrofitInstance().create(OpenApiFetchApi::class.java)
    }

    /**
     * Without an argument, the refresh token is read from the key-value store at call time, or ""
     * if none is saved.
     */
    @POST("oauth2/refresh_token")
    suspend fun fetchToken(
        @Query("refreshToken") refreshToken: String? = LocalStore.KvStore.prefs().getString("OpenApiRefreshToken", "")
    ): Response<RefreshTokenResp>
}
