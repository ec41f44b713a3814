package com.zensarel.hlg.model.hashtag

/** The answer to creating a hashtag: code 0 and the new tag, or a message. */
data class HashTagCreateResp(
    val code: Int = 0,
    val message: String? = null,
    val data: HashTag? = null,
)
