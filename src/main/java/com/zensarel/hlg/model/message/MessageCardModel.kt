package com.zensarel.hlg.model.message

/** A card of the message list: who, what kind, its comments and how many are unread. */
data class MessageCardModel(
    val type: Int = 0,
    val userId: String = "",
    val badgeType: Int = 0,
    val status: Int = 0,
    val desc: String = "",
    val unreadCount: Int = 0,
    val commentDetails: List<MessageCommentDetail>? = null,
)
