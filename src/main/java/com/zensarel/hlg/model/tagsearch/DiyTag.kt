package com.zensarel.hlg.model.tagsearch

import com.zensarel.hlg.model.hashtag.HashTagIndex

/** The offer to create a tag of the user's own from the search text. */
data class DiyTag(
    val title: String = "",
    val subTitle: String? = null,
    val hashTagIndexes: List<HashTagIndex>? = null,
)
