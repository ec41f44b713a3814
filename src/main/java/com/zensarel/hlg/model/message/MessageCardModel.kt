package com.zensarel.hlg.model.message

import com.zensarel.hlg.model.media.ImageInfo

/**
 * A card of the message list: what kind (type, and messageType 0 a normal card), who and when,
 * its title, cover and latest comments, and how many are unread; its id (a post's id for a comment card) and,
 * for a group card, the group's name and member count; isProxy: a card that leads to publishing.
 */
data class MessageCardModel(
    val type: Int = 0,
    val messageType: Int = 0,
    val userId: String = "",
    val authorName: String? = null,
    val avatar: ImageInfo? = null,
    val title: String? = null,
    val cover: ImageInfo? = null,
    val time: String? = null,
    val badgeType: Int = 0,
    val status: Int = 0,
    val desc: String = "",
    val unreadCount: Int = 0,
    val showFollowCard: Boolean? = null,
    val commentDetails: List<MessageCommentDetail>? = null,
    val id: String = "",
    val memberCount: String? = null,
    val groupName: String? = null,
    val isProxy: Boolean? = null,
)
