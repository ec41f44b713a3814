package com.zensarel.hlg.model.main.feed

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo

/** A hashtag group: its look (icon, background, theme colour), counts, members' avatars, chat and whether the user is a member. */
data class HashTagDetail(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val icon: ImageInfo? = null,
    val background: ImageInfo? = null,
    val themeColor: String? = null,
    val memberNum: String = "0",
    val memberCount: String = "0",
    val hotCount: String = "0",
    val avatars: List<AvatarMediaInfo>? = null,
    val chatId: String? = null,
    val hashTags: List<HashTag>? = null,
    val isFollowed: Boolean = false,
)
