package com.zensarel.hlg.model.main.feed

import com.zensarel.hlg.model.hashtag.HashTagInfo

/** A user's profile page: the user, the group card, the banner and the tab to open. */
data class ProfileResp(
    val author: Author,
    val isChargeEnabled: Boolean? = null,
    val hashTagInfo: HashTagInfo? = null,
    val hasMore: Boolean? = null,
    val shareUrl: String? = null,
    val banner: BannerConfigDto? = null,
    val isPageScrolling: Boolean = false,
    val tabs: Int? = null,
)
