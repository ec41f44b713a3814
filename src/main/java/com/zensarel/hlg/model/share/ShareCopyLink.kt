package com.zensarel.hlg.model.share

/** The link copied to the clipboard for a post. */
data class ShareCopyLink(
    val link: String? = null,
) {
    fun link(): String = link.orEmpty()
}
