package com.zensarel.hlg.model.feedback

/** The home page: one entry per channel. */
data class GarneBexHomeResp(
    val hashTagFeeds: MutableList<HashTagFeed> = mutableListOf(),
)
