package com.zensarel.hlg.model.message

/** One comment in a message card: type 2 a comment, 3 a reply. */
data class MessageCommentDetail(
    val commentId: String = "",
    val type: Int = 0,
    val deleted: Boolean = false,
    val parentCommentId: String = "0",
    val rootCommentId: String = "0",
    val userName: String = "",
    val content: String = "",
)
