package com.zensarel.hlg.model.discovery

import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.media.ImageInfo

/** A user on a ranking: the user, a cover, likes and up to a few tags. */
data class AuthorRanking(
    val id: String = "",
    val user: Author,
    val cover: ImageInfo = ImageInfo(),
    val digg: String = "0",
    val likeCount: String = "0",
    val tags: List<String> = emptyList(),
) {
    val author: Author get() = user
}
