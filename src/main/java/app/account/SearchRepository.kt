package app.account

import app.api.SearchApi

/** The search calls: the hot words and the suggestions for what is typed. */
class SearchRepository private constructor() {
    suspend fun hotSearch() = SearchApi.provider.getApi().getHotSearch()

    suspend fun suggestion(query: String) = SearchApi.provider.getApi().getSuggestions(query)

    companion object {
        val instance by lazy { SearchRepository() }
    }
}
