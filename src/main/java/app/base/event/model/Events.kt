package app.base.event.model

import app.follow.model.FollowStatus
import app.follow.model.HashTagFollowStatus
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData

/** The feed videoId was liked (isLike) or unliked. */
data class LikeEvent(val videoId: String, val isLike: Boolean)

/** Interact type 2 on the feed videoId: collected (isComment) or not. */
data class CommentEvent(val videoId: String, val isComment: Boolean)

/** The comment-count text of the feed itemId. */
data class CommentCountEvent(val itemId: String, val count: String)

/** Comments sent on itemId in the current limit window. */
data class CommentLimitEvent(val itemId: String, val count: Int)

/** The limit window of itemId started at time. */
data class CommentTimeEvent(val itemId: String, val time: Long)

/** Whether itemId shows the unread-comment dot. */
data class CommentRedDotEvent(val itemId: String, val show: Boolean)

/** The follow status of the user userId. */
data class FollowEvent(val userId: String, val status: FollowStatus)

/** The follow status of the hashtag group groupId. */
data class FollowEvent2(val groupId: String, val status: FollowStatus)

/** The follow status of the hashtag id. */
data class FollowStatusEvent(val id: String, val status: HashTagFollowStatus)

/** Shows or hides the follow tab's red dot; forceRefresh asks the follow feed to refresh. */
data class FollowTabEvent(val show: Boolean, val forceRefresh: Boolean = false)

/** The feed item selected in the detail pager. */
data class SelectedItemEvent(val itemId: String)

/** New chat data of a hashtag. */
data class HashTagChatEvent(val data: HashTagChatData)

/** A user's count as the profile refresh returned it. */
data class UserUpdateEvent(val userId: String, val chargeTotalCount: String)

/** The share-count text of the feed itemId. */
data class ShareCountEvent(val itemId: String, val count: String)
