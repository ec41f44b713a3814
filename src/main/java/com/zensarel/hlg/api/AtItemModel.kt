package com.zensarel.hlg.api

/** A mention in a comment: the user, and where "@nickName" stands in the text (endIndex inclusive). */
data class AtItemModel(
    var startIndex: Int,
    var endIndex: Int,
    val nickName: String,
    val userId: String,
) {
    /** Set while a selection covers the whole mention, so the next delete removes it. */
    @Transient
    var markDelete: Boolean = false
}
