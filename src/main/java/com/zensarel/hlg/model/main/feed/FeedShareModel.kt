package com.zensarel.hlg.model.main.feed

/** How a feed is shared: the page, the channel to show first and when the share icon appears. */
data class FeedShareModel(
    val url: String = "",
    val channelCode: Int = 0,
    val shareCount: Int = 0,
    val showDelay: Long = 0,
    val breatheCount: Int = 0,
) {
    fun shareInfo() = shareCount
    fun channelCode() = channelCode
}
