/*
 * Turns feed items into analytics bundles and sends the comment-send click through EventTracker.
 * buildFeedBundle copies the item's ids, first hashtag, class, author and follow relation into a
 * new Bundle. reportCommentSend adds comment fields to that bundle before calling trackClick.
 * enterSource is shared state that EventTracker reads for every event.
 */
package app.feed.report

import android.os.Bundle
import app.base.event.EventBus
import app.media.store.state.AppState
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.Feed

object FeedReporter {
    var enterSource = "other"

    /**
     * Null or unknown types map to an empty string. For example, 3 gives "site" and 6 gives "".
     */
    fun toTargetTypeName(type: Int?): String {
        return when(type) {
            1 -> "hashtag"
            2 -> "user"
            3 -> "site"
            4 -> "brand"
            5 -> "goods"
            else ->  ""
        }
    }

    /**
     * A null feed yields an empty bundle. is_cancel is written only when isCover is given.
     * feed_type is written only when non-empty, so the default "" leaves it out.
     */
    fun buildFeedBundle(feed: Feed?, feedType: String? = "" , isCover: Boolean? = null): Bundle {
        val bundle = Bundle()
        if (feed != null) {
            bundle.putString("work_id", feed.itemId)
            bundle.putString("work_type", feed.itemMedia.toString())
            val hashTags = feed.hashTags
            if (hashTags?.isNotEmpty() == true) {
                bundle.putString("hashtag_id", hashTags[0]!!.id)
                bundle.putString("hashtag_name", hashTags[0]!!.name)
            }
            val itemClassDto = feed.itemClassDto
            if (itemClassDto != null) {
                bundle.putString("class_id", itemClassDto.classId)
                bundle.putString("class_name", itemClassDto.className)
            }
            if (isCover != null) {
                bundle.putString("is_cancel", isCover.toString())
            }
            if (!feedType.isNullOrEmpty()) {
                bundle.putString("feed_type", feedType)
            }
            bundle.putString("author_id", feed.author.userId)
            // The relation falls back to "0" when there is no follow map, no entry for the author,
            // or no status on that entry.
            val appState = EventBus.get().state as AppState
            val followMap = appState.userFollowState?.statusMap
            val relation: String = followMap?.get(feed.author.userId)?.followStatus?.let { it.toString() }?: "0"
            bundle.putString("author_relation", relation)
            bundle.putString("server_id", feed.requestId)
        }
        return bundle
    }

    fun reportCommentSend(feed: Feed?, replyId: String?, scene: String, isAppend: Boolean) {
        val bundle = buildFeedBundle(feed)
        // A null or empty replyId counts as an active comment. An empty replyId is still written
        // as reply_comment_id, because that check only tests for null.
        bundle.putString("comment_type", if(replyId.isNullOrEmpty()) "active" else "reply")
        bundle.putString("comment_scene", scene)
        if (replyId != null) {
            bundle.putString("reply_comment_id", replyId)
        }
        bundle.putBoolean("is_list_click", isAppend)
        EventTracker.trackClick("COMMENT_SEND_BUTTON", "879194", bundle)
    }
}
