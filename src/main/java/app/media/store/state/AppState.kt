package app.media.store.state

import app.follow.model.FollowStatus
import app.follow.model.HashTagFollowStatus

/** The app-wide state held by app.base.event.EventBus; each part is changed by app.base.event.AppReducer. */
data class AppState(
    val feedState: FeedStateResult = FeedStateResult(),
    val collectState: CollectState = CollectState(),
    val commentData: CommentData = CommentData(),
    val commentLimit: CommentCount = CommentCount(),
    val userFollowState: UserFollowState = UserFollowState(),
    val groupFollowState: GroupFollowState = GroupFollowState(),
    val shareState: ShareState = ShareState(),
    val chatDataResult: ChatDataResult = ChatDataResult(),
    val userConfig: UserConfig = UserConfig(),
    val snapshot: AppStateSnapshot = AppStateSnapshot(),
    val publishState: PublishState = PublishState(),
    val progressState: ProgressState = ProgressState(),
    val coverState: CoverState = CoverState(),
    val feedSlice: FeedSlice = FeedSlice(),
    val lastClickFeed: String? = null,
    val feedSnapshot: FeedSnapshot = FeedSnapshot(),
    val profileSlice: ProfileSlice = ProfileSlice(),
    val publishSlice: PublishSlice = PublishSlice(),
    val publishViewData: PublishViewData = PublishViewData(),
    val feedStatus: Map<String, FeedItemStatus> = emptyMap(),
    val craftSlice: CraftSlice? = null,
    val locationListState: app.feature.main.base.store.state.LocationListState? = null
)

/** Like status and like-count text per feed id. */
data class FeedStateResult(val likeStates: Map<String, Boolean> = emptyMap(), val likeCounts: Map<String, String> = emptyMap())

typealias LikeData = FeedStateResult

/** Collect status and collect-count text per feed id. */
data class CollectState(val collectMap: Map<String, Boolean> = emptyMap(), val countMap: Map<String, String> = emptyMap())

/** Comment-count text and the unread-comment dot per feed id. */
data class CommentData(val countMap: Map<String, String> = emptyMap(), val redDotMap: Map<String, Boolean> = emptyMap())

typealias DetailState = CommentData

/** Comments sent per feed id within the limit window, and when the window started. */
data class CommentCount(val counts: Map<String, Int> = emptyMap(), val timestamps: Map<String, Long> = emptyMap())

/** Follow status per user id, and the last change (userFollow). */
data class UserFollowState(val statusMap: Map<String, FollowStatus> = emptyMap(), val userFollow: app.base.event.model.FollowEvent? = null)

/** Follow status per hashtag group id. */
data class GroupFollowState(val statusMap: Map<String, HashTagFollowStatus> = emptyMap())

/** Share count text per feed id. */
data class ShareState(val shareMap: Map<String, String> = emptyMap())

/** The latest hashtag chat data per hashtag id. */
data class ChatDataResult(val chatDataMap: Map<String, com.zensarel.hlg.ui.components.hashtag.HashTagChatData> = emptyMap())

/** Per-user counts the profile header shows. */
data class UserConfig(val followCounts: Map<String, String> = emptyMap())

/** The follow tab's red dot, and whether the follow feed should refresh as a long-link push asked. */
data class AppStateSnapshot(val isRedDotVisible: Boolean = false, val isFromLongLink: Boolean = false)

/** The publish task's state, shown by the publish loading bar. */
data class PublishState(val type: com.zensarel.hlg.model.publish.PublishStateType? = null)

/** The publish task's progress, 0 to 100. */
data class ProgressState(val progress: Int = 0)

/** The cover uri chosen on the publish page. */
data class CoverState(val uri: String? = null)

/** The status of the craft being published. */
data class FeedSlice(val status: app.publish.model.CraftStatus? = null)

/** The feed pinned on the signed-in user's profile. */
data class FeedSnapshot(val itemId: String? = null)

/** The last review rejection message. */
data class ProfileSlice(val message: String = "")

/** The last video export. */
data class PublishSlice(val isExporting: Boolean = false, val exportPath: String = "")

/** Hashtags chosen for the next publish, id to name, in the order chosen. */
data class PublishViewData(val hashTagMap: Map<String, String> = emptyMap())

/** Item and audit status of a feed as its detail returned them. */
data class FeedItemStatus(val itemStatus: Int, val auditStatus: Int)

/** The publish task running now: its craft and session. */
data class CraftSlice(val craftId: Long, val sessionId: String)
