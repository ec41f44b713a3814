package com.zensarel.hlg.model.tagsearch

import com.zensarel.hlg.model.media.ImageInfo

/** The first page of a tag search: one section per tag type; diyTag offers the search text as a tag of one's own. */
data class TagSearchAllResp(
    val results: List<Result>? = null,
    val diyTag: DiyTag? = null,
) {
    /** A section: type 2 users, 3 the user's own tag, 4 and up the other kinds. */
    data class Result(
        val type: Int = 0,
        val title: String? = null,
        val count: Int = 0,
        val cover: ImageInfo? = null,
        val tag: TagSticker? = null,
    )
}
