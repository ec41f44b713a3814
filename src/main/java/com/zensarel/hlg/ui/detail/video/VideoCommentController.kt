/*
 * Builds an Epoxy list of comment rows in this order: a loading footer if more comments exist,
 * then for each comment an optional time stamp row and the comment row, then an optional spacer
 * and an optional refresh footer. Each property setter calls requestModelBuild, so the list is
 * rebuilt from the current values of all of them. Constructor callbacks are passed on to the
 * comment item models. During the build, each comment's model position is written into the view
 * model's commentPositions map.
 */
package com.zensarel.hlg.ui.detail.video

import android.content.Context
import app.comment.util.CommentUtils
import ui.detail.comment.DetailCommentViewModel
import app.detail.image.CommentItemModel
import app.detail.image.CommentSpaceModel
import app.detail.image.TimeStampModel
import app.follow.ui.FooterModel
import app.util.DateFormatter
import com.airbnb.epoxy.EpoxyController
import com.kwai.middleware.imp.model.Comment

class VideoCommentController(
    val context: Context,
    var commentViewModel: DetailCommentViewModel? = null,
    var onReplyClicked: ((commentId: String , name: String)->Unit)? = null,
    var onLongClicked: ((commentId: String,content: String, mine: Boolean)->Unit)? = null,
    var onReplyShowed: ((commentId: String, content: String)->Unit)? = null,
    var onAvatarClicked: (()->Unit)? = null,
    var fromProfileId: String? = null,
    // color resource id used as the default comment background
    private val commentBackground: Int? = 2131099695,
    var clickAtZone: ((index: String) -> Unit)? = null,
    var timeGap5Minute: Boolean = false,
    var showTimeStamp: Boolean = true
) : EpoxyController() {

    /**
     * A null or empty list adds no comment rows, and the spacer, if added, gets hideSpace set to
     * true.
     */
    var comments: List<Comment>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var hasMoreComment: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The default of -1 adds no spacer. Any value of zero or more, including 0, adds one.
     */
    var commentSpaceHeight: Int = -1
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Passed unchanged to every comment row as replyId, so changing it rebuilds all rows.
     */
    var replayCommentId: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var showRefresh: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Counts the models added before each comment so commentPositions stores the comment's position
        // among the built models. The footer and time stamps count too.
        var commentIndex = 0
        // The footer is only added when hasMoreComment is true, so loading here is always true.
        if (hasMoreComment) {
            add(FooterModel().apply {
                loading(hasMoreComment)
                height(36f)
                id("footer")
            })
            commentIndex++
        }

        comments?.let { list ->
            for ((index, item) in list.withIndex()) {
                val commentUser = item.mCommentUser
                val prevUser = CommentUtils.getPreviousCommentUser(list, index)
                val nextUser = CommentUtils.getNextCommentUser(list, index)

                // For two comments in a row by the same user, the second hides its avatar and the
                // first hides its divider. The time slot checks below can turn them back on.
                val showAvatar = prevUser?.mUserId != commentUser.mUserId
                val showDivider = nextUser?.mUserId != commentUser.mUserId

                // When timeGap5Minute is set, the date is formatted with formatDate. Otherwise
                // formatTimestamp is used, with false or true chosen by isNotVisible and
                // isPendingDisplay. If neither of those holds, no time stamp row is added.
                if (showTimeStamp && CommentUtils.isSameTimeSlot(timeGap5Minute, list, index, hasMoreComment)) {
                    if (timeGap5Minute) {
                        add(TimeStampModel().apply {
                            text(DateFormatter.formatDate(context, item.mTimestamp))
                            timestamp(item.mTimestamp)
                            id("commentTime", item.mCommentId)
                        })
                    } else {
                        if (CommentUtils.isNotVisible(list, index, hasMoreComment)) {
                            add(TimeStampModel().apply {
                                text(DateFormatter.formatTimestamp(context, item.mTimestamp, false))
                                timestamp(item.mTimestamp)
                                id("commentTime", item.mCommentId)
                            })
                        } else if (CommentUtils.isPendingDisplay(list, index, hasMoreComment)) {
                            add(TimeStampModel().apply {
                                text(DateFormatter.formatTimestamp(context, item.mTimestamp, true))
                                timestamp(item.mTimestamp)
                                id("commentTime", item.mCommentId)
                            })
                        }
                    }
                    commentIndex++
                }

                add(CommentItemModel().apply {
                    background(commentBackground)
                    profileId(fromProfileId)
                    onAvatarClick { _ ->
                        onAvatarClicked?.invoke()
                    }
                    // Runs while the model is being configured and records commentIndex before the
                    // increment below, which is this comment's own position.
                    commentViewModel?.commentPositions?.put(item.mCommentId,
                        commentIndex
                    )
                    // A time stamp row above the comment forces the avatar back on, even when the
                    // previous comment has the same author.
                    showAvatar(
                        showAvatar ||
                                (CommentUtils.isSameTimeSlot(timeGap5Minute, list, index, hasMoreComment)
                                        && showTimeStamp)
                    )
                    // Checks the time slot of the next index, so a comment also shows its divider
                    // when the next comment starts a new time slot.
                    showDivider(
                        showDivider ||
                                CommentUtils.isSameTimeSlot(timeGap5Minute, list, index + 1, hasMoreComment)
                    )
                    onReplyClick { view -> onReplyClicked?.invoke(item.mCommentId, commentUser?.mUserName ?: "") }
                    onLongClick { view -> onLongClicked?.invoke(item.mCommentId,item.mContent?:"", item.mSelf) }
                    onReplyShown { view -> onReplyShowed?.invoke(item.mCommentId, item.mContent?:"") }
                    // The ids are keyed by comment id, so Epoxy can match rows across rebuilds.
                    // The time stamp rows use the same comment id under a different prefix.
                    id("commentItem", item.mCommentId)
                    onClickAtZone(clickAtZone)
                    replyId(replayCommentId)
                    commentId(
                        item.mCommentId
                    )
                    comment(item)
                })
                commentIndex++
            }
        }

        if (commentSpaceHeight >= 0) {
            add(CommentSpaceModel().apply {
                height(commentSpaceHeight)
                hideSpace(comments.isNullOrEmpty())
                id("commentSpace")
            })
        }

        // This footer has its own id, so it can appear together with the top "footer" model.
        // Unlike that one, it always shows loading.
        if (showRefresh) {
            add(FooterModel().apply {
                loading(true)
                height(36f)
                id("refreshFooter")
            })
        }
    }

}
