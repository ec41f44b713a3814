package com.zensarel.hlg.model.hashtag

import com.zensarel.hlg.model.main.feed.Fan

/** A page of a group's members and the page to ask for next. */
data class HashTagMemberListResp(
    val fans: List<Fan> = emptyList(),
    val hasMore: Boolean = false,
    val cursor: String? = null,
    val pageIndex: String = "0",
)
