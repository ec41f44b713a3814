package com.zensarel.hlg.model.tagsearch

import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.media.ImageInfo

/**
 * A tag that can be stuck on a published image (a user, brand, place, hashtag or one of the user's own).
 * x and y place it on the image, as fractions of its size; state is the side its name shows on (0 right, 1 left); link opens on a tap.
 */
@JsonClass(generateAdapter = true)
data class TagSticker(
    val id: String = "",
    val type: Int = 0,
    val name: String = "",
    val desc: String? = null,
    val description: String? = null,
    val heat: String? = null,
    val imageInfo: ImageInfo? = null,
    val hashTagIndexes: List<HashTagIndex>? = null,
    val x: Float = 0f,
    val y: Float = 0f,
    val link: String? = null,
    val state: Int = 0,
)
