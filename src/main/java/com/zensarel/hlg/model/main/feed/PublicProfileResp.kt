package com.zensarel.hlg.model.main.feed

/** The public part of a profile, kept to cache a user's first icon. */
data class PublicProfileResp(
    val profile: Profile? = null,
) {
    data class Profile(
        val uid: String? = null,
        val icons: List<AvatarMediaInfo>? = null,
    )
}
