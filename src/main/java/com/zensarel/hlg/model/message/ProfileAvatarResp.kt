package com.zensarel.hlg.model.message

/** The profiles of a batch of chat partners. */
data class ProfileAvatarResp(
    val authors: List<ProfileAuthor> = emptyList(),
)
