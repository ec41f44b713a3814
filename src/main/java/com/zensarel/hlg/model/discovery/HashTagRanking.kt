package com.zensarel.hlg.model.discovery

import com.zensarel.hlg.model.hashtag.HashTag

/** A hashtag on a ranking. */
data class HashTagRanking(
    val hashTag: HashTag,
    val heat: String? = null,
)
