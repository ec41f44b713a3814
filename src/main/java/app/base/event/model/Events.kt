package app.base.event.model

import app.follow.model.FollowStatus
import app.follow.model.HashTagFollowStatus
import com.zensarel.hlg.ui.components.hashtag.HashTagChatData

/** A loaded feed: its like and collect status and counts as the server gave them. */
data class FeedLoadEvent(val feed: com.zensarel.hlg.model.main.feed.Feed)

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
data class FollowEvent(val userId: String, val followStatus: FollowStatus)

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

/** The feed pinned on the signed-in user's profile; an empty id when none is. */
data class FeedTopEvent(val itemId: String)

/** A publish was rejected by review, with the reason. */
data class AuditRejectEvent(val message: String)

/** A hashtag chosen for the next publish. */
data class HashTagSelectedEvent(val id: String, val name: String)

/** The hashtag's chat entry was opened. */
data class HashTagClickEvent(val tagId: String?)

/** The feed itemId was shared (done). */
data class FeedEvent(val itemId: String, val done: Boolean)

/** New status of the feed itemId from its detail. */
data class FeedItemUpdateEvent(val itemId: String, val itemStatus: Int, val auditStatus: Int)

/** The published list asks for a refresh. */
data class PublishedRefreshEvent(val refresh: Boolean)

/** Nearby places were loaded. */
data class LocationsUpdatedEvent(val items: List<com.zensarel.hlg.model.poi.LocationItem>)

/** The detail page shows the feed feedId; highPriority for a recommended feed opened from GarneBex. */
data class HashtagViewModel(val feedId: String, val highPriority: Boolean)
