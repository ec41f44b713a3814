package com.zensarel.hlg.model.main

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagIndex

/** The publish guide over the feed: its text and the part of it to highlight. */
data class UgcPublish(
    val title: String? = null,
    val highlight: HashTagIndex? = null,
    val hashTag: HashTag? = null,
)
