package app.search.user

import app.api.SearchResultApi
import com.zensarel.hlg.ui.search.user.SearchResultUserFragment

/**
 * Coroutine that requests users for the current search content and cursor
 */
internal suspend fun initialLoadCoroutine(
    fragment: SearchResultUserFragment
) = SearchResultApi.provider.searchUsers(
    fragment.searchViewModel.searchContent.value ?: "",
    fragment.viewModel.cursor,
    "20"
)
