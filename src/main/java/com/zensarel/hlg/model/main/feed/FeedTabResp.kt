package com.zensarel.hlg.model.main.feed

import com.zensarel.hlg.model.main.MainContainerTab

/** The tabs over a feed and which one opens first. */
data class FeedTabResp(
    val tabs: List<MainContainerTab> = emptyList(),
    val defaultIndex: Int = 0,
    val defaultTabId: String = "",
    val selectedKey: String = "",
)
