package com.zensarel.hlg.model.message

import com.zensarel.hlg.model.main.feed.AvatarMediaInfo

/** A chat partner's name, avatar and follow state (following: I follow them; followed: they follow me). */
data class ProfileAuthor(
    val userId: String = "",
    val nickname: String = "",
    val avatar: AvatarMediaInfo? = null,
    val following: Int = 0,
    val followed: Int = 0,
)
