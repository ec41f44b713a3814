/*
 * Declares the Retrofit search endpoints for hot searches and query suggestions, plus a provider
 * built from the shared BaseApi Retrofit instance.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.search.SearchHotResp
import com.zensarel.hlg.model.search.Suggestion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("search/hot")
    suspend fun getHotSearch(): Response<SearchHotResp>

    /**
     * Suggestions come back as a bare list for the typed query.
     */
    @GET("search/suggestion")
    suspend fun getSuggestions(
        @Query("query") query: String
    ): Response<List<Suggestion>>

    object SearchApiProvider {
        fun getApi(): SearchApi {
            return BaseApi.retrofitInstance.create(SearchApi::class.java)
        }
    }

    companion object {
        @JvmStatic
        val provider: SearchApiProvider = SearchApiProvider

    }

}
