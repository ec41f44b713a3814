package com.zensarel.hlg.model.feedback

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.main.feed.Feed

/** A channel of the home page with its first feeds. */
data class HashTagFeed(
    val hashTag: HashTag,
    val indexDto: HashTagIndexDto,
    val feeds: MutableList<Feed> = mutableListOf(),
    val hasMore: Boolean = false,
)
