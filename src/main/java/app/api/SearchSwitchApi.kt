/*
 * Declares the Retrofit endpoint that checks the search status, with no parameters, plus a
 * provider built from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.discovery.SearchSwitchResp
import retrofit2.Response
import retrofit2.http.GET

interface SearchSwitchApi {
    companion object {
        @JvmStatic
        val provider: SearchSwitchApiProvider = SearchSwitchApiProvider
    }

    @GET("search/checkStatus")
    suspend fun checkSearchStatus(): Response<SearchSwitchResp>

    object SearchSwitchApiProvider {
        fun getApi(): SearchSwitchApi {
            return BaseApi.retrofitInstance.create(SearchSwitchApi::class.java)
        }
    }
}
