package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.hashtag.HashTagIndex

/** A user as the feed, profile and search endpoints return it. Counts stay strings. */
@JsonClass(generateAdapter = true)
data class Author(
    val avatar: AvatarMediaInfo,
    val oriAvatar: AvatarMediaInfo? = null,
    val nickName: String = "",
    val userId: String = "",
    val hlgId: String = "",
    val age: Int = 0,
    val gender: String = "",
    val social: String? = null,
    val selfIntroduction: String = "",
    val birthday: String = "",
    val fans: String? = "0",
    val follows: String? = "0",
    val certificate: CertificateInfo? = null,
    val userShareModel: UserShareModel,
    val liteUserShareModel: UserShareModel,
    val chargeTotalCount: String? = "0",
    val constellation: String? = null,
    val tag: String? = null,
    var followStatus: Int = 0,
    var followMeStatus: Int = 0,
    @Json(name = "nameIndex")
    val nameIndices: List<HashTagIndex>? = null,
    val publishNum: Int = 0,
    val collectNum: Int = 0,
) {
    /** Place and school shown on the about page; read by AuthorJsonAdapter, kept out of copy() and equals(). */
    @Transient
    var locale: String = ""
    @Transient
    var school: String = ""

    companion object {
        fun createDefault() = Author(avatar = AvatarMediaInfo(url = ""), userShareModel = UserShareModel(), liteUserShareModel = UserShareModel())
    }
}
