package com.zensarel.hlg.model.publish

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationPublishItem
import com.zensarel.hlg.model.publish.publish.PublishModel

/** The body of a publish request: the work's type, its media in order, text, hashtags, place and upload token. */
data class PublishRequestModel(
    val type: Int,
    val items: List<PublishModel>,
    val content: String? = null,
    val hashTags: List<HashTag>? = null,
    val location: LocationPublishItem? = null,
    val uploadToken: String? = null,
)
