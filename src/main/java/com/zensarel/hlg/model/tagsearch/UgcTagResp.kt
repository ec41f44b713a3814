package com.zensarel.hlg.model.tagsearch

/** The answer to creating a tag: code 0 and the new sticker. */
data class UgcTagResp(
    val code: Int = 0,
    val sticker: TagSticker? = null,
)
