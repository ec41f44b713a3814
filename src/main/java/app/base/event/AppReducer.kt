/*
 * Reduces the app's one state for each event the bus dispatches. A when on the event's type picks
 * the slice to change, and each branch returns a new AppState built with copy and map plus, so the
 * old maps are never edited in place. Like and collect events also move the same item's count text
 * through step, which compares the flag from before the event with the new one. Events no branch
 * knows fall to else and return the same state instance.
 */
package app.base.event

import app.base.event.model.*
import app.base.event.publish.CoverUriEvent
import app.base.event.publish.ExportDoneEvent
import app.base.event.publish.PublishStateEvent
import app.base.event.publish.PublishStatusEvent
import app.follow.model.HashTagFollowStatus
import app.media.store.state.*

/** Applies each event posted to EventBus to the part of AppState it changes; other events leave the state as it is. */
object AppReducer : (Any, AppState) -> AppState {
    // Each branch adds with map plus, so a repeated key replaces the earlier entry. FeedLoadEvent
    // seeds the like and collect flags and counts from the server's values, and later LikeEvent
    // and CommentEvent adjust them.
    override fun invoke(event: Any, state: AppState): AppState = when (event) {
        is FeedLoadEvent -> event.feed.run { state.copy(
            feedState = state.feedState.let { it.copy(likeStates = it.likeStates + (itemId to hasDigged), likeCounts = it.likeCounts + (itemId to diggCount)) },
            collectState = state.collectState.let { it.copy(collectMap = it.collectMap + (itemId to hasCollected), countMap = it.countMap + (itemId to collectCount)) }) }
        is LikeEvent -> state.feedState.let {
            // The old flag must be read before likeStates is replaced, since step compares it with
            // the new one. An id with no entry counts as not liked.
            val was = it.likeStates[event.videoId] == true
            state.copy(feedState = it.copy(
                likeStates = it.likeStates + (event.videoId to event.isLike),
                likeCounts = step(it.likeCounts, event.videoId, was, event.isLike)
            ))
        }
        is CommentEvent -> state.collectState.let {
            // Works like the like branch, but on the collect maps: collectMap holds the flag and
            // countMap the count text.
            val was = it.collectMap[event.videoId] == true
            state.copy(collectState = it.copy(
                collectMap = it.collectMap + (event.videoId to event.isComment),
                countMap = step(it.countMap, event.videoId, was, event.isComment)
            ))
        }
        is CommentCountEvent -> state.copy(commentData = state.commentData.let { it.copy(countMap = it.countMap + (event.itemId to event.count)) })
        is CommentRedDotEvent -> state.copy(commentData = state.commentData.let { it.copy(redDotMap = it.redDotMap + (event.itemId to event.show)) })
        is CommentLimitEvent -> state.copy(commentLimit = state.commentLimit.let { it.copy(counts = it.counts + (event.itemId to event.count)) })
        is CommentTimeEvent -> state.copy(commentLimit = state.commentLimit.let { it.copy(timestamps = it.timestamps + (event.itemId to event.time)) })
        is FollowEvent -> state.copy(userFollowState = state.userFollowState.let { it.copy(statusMap = it.statusMap + (event.userId to event.followStatus), userFollow = event) })
        is FollowEvent2 -> state.copy(groupFollowState = state.groupFollowState.let {
            // Only followStatus is taken from the incoming status and wrapped in
            // HashTagFollowStatus. The group map then holds the same type that FollowStatusEvent
            // writes.
            it.copy(statusMap = it.statusMap + (event.groupId to HashTagFollowStatus(event.status.followStatus)))
        })
        is FollowStatusEvent -> state.copy(groupFollowState = state.groupFollowState.let { it.copy(statusMap = it.statusMap + (event.id to event.status)) })
        is FollowTabEvent -> state.copy(snapshot = state.snapshot.copy(isRedDotVisible = event.show, isFromLongLink = event.forceRefresh))
        is SelectedItemEvent -> state.copy(lastClickFeed = event.itemId)
        is HashTagChatEvent -> state.copy(chatDataResult = state.chatDataResult.let { it.copy(chatDataMap = it.chatDataMap + (event.data.hashtagId to event.data)) })
        is UserUpdateEvent -> state.copy(userConfig = state.userConfig.let { it.copy(followCounts = it.followCounts + (event.userId to event.chargeTotalCount)) })
        is PublishStateEvent -> state.copy(
            publishState = event.type?.let { state.publishState.copy(type = it) } ?: state.publishState,
            feedSlice = event.status?.let { state.feedSlice.copy(status = it) } ?: state.feedSlice
        )
        is PublishStatusEvent -> state.copy(progressState = state.progressState.copy(progress = event.progress))
        is CoverUriEvent -> state.copy(coverState = state.coverState.copy(uri = event.uri))
        is FeedTopEvent -> state.copy(feedSnapshot = FeedSnapshot(event.itemId))
        is AuditRejectEvent -> state.copy(profileSlice = ProfileSlice(event.message))
        is ExportDoneEvent -> state.copy(publishSlice = PublishSlice(event.exporting, event.exportPath))
        is HashTagSelectedEvent -> state.copy(publishViewData = state.publishViewData.let { it.copy(hashTagMap = it.hashTagMap + (event.id to event.name)) })
        is FeedEvent -> state.copy(shareState = state.shareState.let { it.copy(shareMap = step(it.shareMap, event.itemId, false, event.done)) })
        is FeedItemUpdateEvent -> state.copy(feedStatus = state.feedStatus + (event.itemId to FeedItemStatus(event.itemStatus, event.auditStatus)))
        else -> state
    }

    /** Moves a numeric count text one up or down when the status changes; other texts stay. */
    private fun step(counts: Map<String, String>, id: String, was: Boolean, now: Boolean): Map<String, String> {
        // A missing id, or a count text that is not a whole number such as "1.2w", returns the map
        // unchanged. Formatted counts are therefore never rewritten.
        val count = counts[id]?.toLongOrNull() ?: return counts
        // An event that repeats the current flag does not count twice.
        if (was == now) return counts
        // Example: "10" with was false and now true gives "11". "0" with was true and now false
        // stays "0" because of maxOf. FeedEvent always passes was false, so done true adds one and
        // done false leaves the count as it is.
        return counts + (id to (if (now) count + 1 else maxOf(0, count - 1)).toString())
    }
}
