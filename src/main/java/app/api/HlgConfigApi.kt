/*
 * Declares a parameterless Retrofit GET of Kswitch/config and returns the raw Response. Each read
 * of instance creates a new proxy from BaseApi.retrofitInstance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.GetConfigResp
import retrofit2.Response
import retrofit2.http.GET

/**
 * App端接口
 */
public interface HlgConfigApi {
  @GET("Kswitch/config")
  public suspend fun fetchConfig(): Response<GetConfigResp>

  public companion object {
    public val instance: HlgConfigApi
      get() = BaseApi.retrofitInstance.create(HlgConfigApi::class.java)
  }
}
