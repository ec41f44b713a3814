package app.main.core.api

import app.account.BaseApi
import com.zensarel.hlg.model.openApi.token.GetTokenResp
import retrofit2.Response
import retrofit2.http.POST

/**
 * A new access token for the team's tracker (open API).
 */
interface TokenApi {
    companion object {
        fun get(): TokenApi = BaseApi.getTaskRetrofitInstance().create(TokenApi::class.java)
    }

    @POST("oauth2/access_token")
    suspend fun refreshToken(): Response<GetTokenResp>
}
