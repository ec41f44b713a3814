package com.zensarel.hlg.model.discovery

import com.zensarel.hlg.model.main.feed.AvatarMediaInfo

/** A page of a user ranking, the notice over it and the current user's own place. */
data class AuthorRankResp(
    val rankList: List<AuthorRanking> = emptyList(),
    val lastId: String = "0",
    val notice: String? = null,
    val pageNumber: Int = 0,
    val hasMore: Boolean = false,
    val selectedRanking: AuthorRanking? = null,
    val avatarMediaInfo: AvatarMediaInfo? = null,
)
