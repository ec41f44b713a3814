package com.zensarel.hlg.model.publish.publish

import com.zensarel.hlg.model.tagsearch.TagSticker

/** An uploaded image of a publish request, with its rotation, its place in the post and its tag stickers. */
data class PublishImageModel(
    val path: String? = null,
    val thumb: String? = null,
    val rotation: Int = 0,
    val imageTags: List<TagSticker>? = null,
    val index: Int = 0,
)
