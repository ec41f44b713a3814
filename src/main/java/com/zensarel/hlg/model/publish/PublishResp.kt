package com.zensarel.hlg.model.publish

/** The answer to a publish request: the new work's id. */
data class PublishResp(
    val workId: String? = null,
    val type: Int = 0,
)
