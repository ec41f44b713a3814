/*
 * Helpers for a comment list: they format counts, look up neighbours by position, run time checks
 * and build outgoing comments. The time checks read timestamps through getPreviousTimestamp and
 * getCommentTimestamp and compare them with DurationFormatter.TimeFormatter. isSameTimeSlot
 * combines the other checks: one formatter call for the first item, otherwise isNotVisible or
 * isPendingDisplay. createComment fills a new Comment from whatever login and author live data
 * hold at call time.
 */
package app.comment.util

import app.time.DurationFormatter
import com.kwai.middleware.imp.model.Comment
import com.kwai.middleware.imp.model.CommentUser
import com.zensarel.hlg.base.UserManager
import app.media.AuthorStore

object CommentUtils {

    /**
     * Below 10000 the plain number is returned; otherwise the count is shown in tens of thousands
     * with one truncated decimal, e.g. 12345 gives unit 12 and then "1.2w". Null gives "0".
     */
    fun formatCount(count: Int?): String {
        count ?: return "0"
        if (count < 10000) {
            return count.toString()
        }
        val unit = count / 1000
        return "${unit / 10}.${unit % 10}w"
    }

    /**
     * 获取前一条评论的评论者信息
     */
    fun getPreviousCommentUser(comments: List<Comment>, position: Int): CommentUser? {
        // Position 0 has no predecessor; any other position must be inside the list or the lookup
        // throws.
        return if (position == 0) null else comments[position - 1].mCommentUser
    }

    /**
     * 获取对应评论的时间戳
     */
    fun getCommentTimestamp(comments: List<Comment>, position: Int): Long {
        // A position at or past the end yields 0 instead of throwing.
        return if (position < comments.size) comments[position].mTimestamp else 0
    }

    /**
     * True when isSameSlot rejects the previous and current timestamps as one slot.
     */
    fun isNotVisible(comments: List<Comment>, position: Int, isFirstAdd: Boolean): Boolean {
        return !DurationFormatter.TimeFormatter.isSameSlot(
            getPreviousTimestamp(comments, position, isFirstAdd), getCommentTimestamp(comments, position)
        )
    }

    /**
     * Reads the clock on every call; true when the current comment fails isWithin against now
     * while the previous timestamp passes it.
     */
    fun isPendingDisplay(comments: List<Comment>, position: Int, isFirstAdd: Boolean): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        return !DurationFormatter.TimeFormatter.isWithin(
            currentTimestamp, getCommentTimestamp(comments, position)
        ) && DurationFormatter.TimeFormatter.isWithin(
            currentTimestamp, getPreviousTimestamp(comments, position, isFirstAdd)
        )
    }

    /**
     * 获取后一条评论的评论者信息
     */
    fun getNextCommentUser(comments: List<Comment>, position: Int): CommentUser? {
        // Only the last position returns null; a position past the end still throws.
        return if (position == comments.size - 1) null else comments[position + 1].mCommentUser
    }

    /**
     * 获取前一条评论的时间戳
     */
    fun getPreviousTimestamp(comments: List<Comment>, position: Int, isFirstAdd: Boolean): Long {
        // At the first item the "previous" time is the item's own timestamp when isFirstAdd is
        // set, so both compared times are equal; otherwise it is 0.
        return if (position == 0) {
            if (isFirstAdd) comments[position].mTimestamp else 0
        } else comments[position - 1].mTimestamp
    }

    fun createComment(
        objectId: String,
        comment: String,
        commentId: String,
        parentComment: Comment? = null,
        extParams: String? = null
    ): Comment {
        // Timestamped with the current clock; user id, name and avatar are set only if the live
        // data currently hold values, else CommentUser's defaults remain.
        return Comment(objectId, commentId).apply {
            mTimestamp = System.currentTimeMillis()
            mContent = comment
            mCommentUser = CommentUser().apply {
                UserManager.loginInfoLiveData.value?.let {
                    mUserId = it.userID
                }

                AuthorStore.authorLiveData().value?.let {
                    mUserName = it.nickName
                    mAvatar = it.avatar.url
                }
            }
            // Reply target and extra params are assigned only when non-null, leaving the Comment
            // defaults otherwise.
            parentComment?.let { mReplyToComment = it }
            extParams?.let { mExtParams = it }
        }
    }

    fun isSameTimeSlot(
        isFirst: Boolean,  comments: List<Comment>, position: Int, isFirstAdd: Boolean
    ): Boolean {
        // isFirst picks isBeyondInterval on the previous and current timestamps; otherwise either
        // of the other two checks makes this true.
        return if (isFirst) {
            DurationFormatter.TimeFormatter.isBeyondInterval(
                getPreviousTimestamp(comments, position, isFirstAdd), comments[position].mTimestamp
            )
        } else isNotVisible(comments, position, isFirstAdd) || isPendingDisplay(
            comments,
            position,
            isFirstAdd
        )
    }

}
