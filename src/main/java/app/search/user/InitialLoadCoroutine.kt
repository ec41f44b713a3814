package app.search.user

import app.api.SearchResultApi
import app.search.user.SearchResultUserFragment

/**
 * Coroutine that requests users for the current search content and cursor
 */
internal suspend fun initialLoadCoroutine(
    fragment: SearchResultUserFragment
) = SearchResultApi.provider.getApi().searchUsers(
    fragment.searchViewModel.currentSearchText.value ?: "",
    fragment.viewModel.cursor,
    "20"
)
