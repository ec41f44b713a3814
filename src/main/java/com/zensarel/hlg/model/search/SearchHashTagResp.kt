/*
 * One page of hashtag results; hasMore and cursor say whether the next page exists and where it
 * starts.
 */
package com.zensarel.hlg.model.search

import com.zensarel.hlg.model.main.feed.HashTagDetail

/** A page of hashtag search results. */
data class SearchHashTagResp(
    val hashTagList: List<HashTagDetail>? = null,
    val hasMore: Boolean = false,
    val cursor: String = "",
) {
    val hashTags: List<HashTagDetail>? get() = hashTagList
}
