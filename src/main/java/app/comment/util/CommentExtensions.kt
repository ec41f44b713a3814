/*
 * Extensions on Comment: one assigns the id, user, content, object id, timestamp, reply target and
 * extra params onto a new Comment instance; the other renders the reply target as text.
 */
package app.comment.util

import com.kwai.middleware.imp.model.Comment

fun Comment.copyWithSub(): Comment {
    return Comment().apply {
        mCommentId = this@copyWithSub.mCommentId
        mCommentUser = this@copyWithSub.mCommentUser
        mContent = this@copyWithSub.mContent
        mObjectId = this@copyWithSub.mObjectId
        mTimestamp = this@copyWithSub.mTimestamp
        mReplyToComment = this@copyWithSub.mReplyToComment
        mExtParams = this@copyWithSub.mExtParams
    }
}

fun Comment.getReplyContent(): String? {
    // Null when there is no reply target; a missing user name or content appears as the text
    // "null" in the result.
    return mReplyToComment?.let { "@${mReplyToComment?.mCommentUser?.mUserName} ${mReplyToComment?.mContent}" }
}
