package com.zensarel.hlg.model.search

import com.zensarel.hlg.model.main.feed.Author

/** A page of user search results. */
data class SearchUserResp(
    val users: List<Author>? = null,
    val hasMore: Boolean = false,
    val cursor: String = "",
) {
    val items: List<Author>? get() = users
}
