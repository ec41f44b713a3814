/*
 * Builds the Epoxy model list for a feed detail page: a title, an optional author, a tag and
 * location header, one model per media item, an electricity row, a buttons row, then a comment
 * section with a load-more row, the last four comments, an optional spacer and a comment input.
 * Every data property has a setter that calls requestModelBuild, so assigning any of them
 * schedules a rebuild that reads all current values again. User actions on the built models are
 * passed to the nullable lambdas given to the constructor. Nothing at all is built while feed or
 * its mediaInfoList is null.
 */
package com.zensarel.hlg.ui.detail.image

import android.view.MotionEvent
import app.base.FeatureConfig
import app.comment.util.CommentUtils
import app.comment.util.copyWithSub
import app.detail.fragment.AuthorModel
import app.detail.fragment.ButtonsModel
import app.detail.fragment.CommentInputModel
import app.detail.fragment.CommentModel
import app.detail.fragment.CommentSpaceModel
import app.detail.fragment.CommentTitleModel
import app.detail.fragment.ElectricityModel
import app.detail.fragment.ImageModel
import app.detail.fragment.ImageTitleModel
import app.detail.fragment.LinkModel
import app.detail.fragment.LoadMoreModel
import app.detail.fragment.TagHeaderModel
import app.detail.fragment.TextModel
import com.airbnb.epoxy.EpoxyController
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedItemDetail

/**
 * Each callback is called through ?.invoke, so one left null makes the matching tap a no-op.
 * triggerLike is read once per build and then cleared inside buildModels. commentBackground is
 * passed as-is to every comment row.
 */
class ImageDetailController(
    var onInputClicked: (() -> Unit)? = null,
    var imageClicked: ((position: Int) -> Unit)? = null,
    var imageDoubleClicked: ((position: Int) -> Unit)? = null,
    var doubleClickAnim: ((MotionEvent) -> Unit)? = null,
    var linkClicked: ((String) -> Unit)? = null,
    var emojiClicked: ((String) -> Unit)? = null,
    var onReplyClicked: ((String, String) -> Unit)? = null,
    var onLongClicked: ((String, String, String, Boolean) -> Unit)? = null,
    var onLoadMoreClicked: (() -> Unit)? = null,
    var onAvatarClicked: (() -> Unit)? = null,
    var onButtonsVisibilityChanged: ((Boolean) -> Unit)? = null,
    var onCommentClicked: (() -> Unit)? = null,
    var onShareClicked: (() -> Unit)? = null,
    var triggerLike: Boolean = false,
    var fromProfileId: String? = null,
    var openComment: Boolean = false,
    private val commentBackground: Int? = R.color.gray_f1f1f1,
    var clickAtZone: ((String) -> Unit)? = null,
    var pageSource: String? = null,
    var clickCallback: () -> Unit = {}
) : EpoxyController() {
    // Assigning the feed schedules a rebuild, and buildModels does nothing until this and its
    // mediaInfoList are both non-null.
    var feed: Feed? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var feedItemDetail: FeedItemDetail? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    // Shown on the load-more row and passed through as given.
    var totalCommentCount: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }
    var myComment: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }
    var comments: List<Comment>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    // Unlike the other setters, this one rebuilds only when the value actually changes, so setting
    // the same flag again schedules no build.
    var looseToSwitch: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }
    var isLastFeed: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }
    var hasMoreComment: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }
    var nameIndex: AtList? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    // A negative value, including the default -1, leaves the comment spacer out. Zero or more adds
    // it with that height.
    var commentSpaceHeight: Int = -1
        set(value) {
            field = value
            requestModelBuild()
        }
    var showShareIcon: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Copied into locals because Kotlin cannot smart-cast mutable properties with custom
        // setters after a null check; the locals also keep one snapshot for the whole build.
        val feed = feed
        val feedItemDetail = feedItemDetail
        if (feed != null) {
            val mediaList = feed.mediaInfoList
            if (mediaList != null) {
                // Takes the last non-null hashtag, so with tags [A, B, null] the header and author
                // logic use B.
                val tag = feed.hashTags?.lastOrNull { it != null }
                val location = feed.hlgLocationInfo
                val tagCount = tag?.memberCount

                add(ImageTitleModel().apply {
                    hasTag(tag?.name?.isNotEmpty() == true)
                    title(feed.title)
                    id("ImageTitle")
                })

                // The author row appears only when the feature flag is off and a tag was found;
                // with the flag on it is never added.
                if (FeatureConfig.isEnabled().not()) {
                    if (tag != null) {
                        feed.author?.let { author ->
                            add(AuthorModel().apply {
                                author(author)
                                id("author${author.userId}")
                            })
                        }
                    }
                }

                add(TagHeaderModel().apply {
                    showHeader(false)
                    hasLocation(location?.name?.isNotEmpty() == true)
                    this.location(location?.name)
                    this.poiId(location?.poiId)
                    this.address(location?.address)
                    // The id includes the tag id, so a null tag gives the id "tagnull" and the
                    // model stays stable across rebuilds.
                    id("tag${tag?.id}")
                    tagName(tag?.name)
                    tagId(tag?.id)
                    tagCount(tagCount)
                })

                // The index passed to callbacks is the position in mediaInfoList, counting text
                // and link entries too. Types other than 1, 3 and 4 add no model.
                mediaList.forEachIndexed { index, feedMediaInfo ->
                    when (feedMediaInfo.type) {
                        1 -> {
                            add(ImageModel().apply {
                                isOpenComment(this@ImageDetailController.openComment)
                                onClick {
                                    imageClicked?.invoke(index)
                                }
                                onDoubleClick {
                                    imageDoubleClicked?.invoke(index)
                                }
                                onDoubleClickAnim { event ->
                                    doubleClickAnim?.invoke(event)
                                }
                                // A type-1 entry without imageInfo throws here. The image URL is
                                // also the model id, which Epoxy uses to match models between
                                // builds.
                                imageInfo(feedMediaInfo.imageInfo!!)
                                imageUrl(feedMediaInfo.imageInfo.url)
                                id(feedMediaInfo.imageInfo.url)
                                position(index)
                                feed(feed)
                                pageSource(this@ImageDetailController.pageSource)
                            })
                        }

                        3 -> {
                            add(TextModel().apply {
                                // Only a text entry at list position 0 is marked first. A missing
                                // colour falls back to 0.
                                isFirst(index == 0)
                                onDoubleClick {
                                    imageDoubleClicked?.invoke(index)
                                }
                                onDoubleClickAnim { event ->
                                    doubleClickAnim?.invoke(event)
                                }
                                text(feedMediaInfo.textInfo?.text)
                                textColor(feedMediaInfo.textInfo?.color ?: 0)
                                id("text$index")
                            })
                        }

                        4 -> {
                            // A link entry whose linkInfo is null adds nothing.
                            feedMediaInfo.linkInfo?.let { linkInfo ->
                                add(LinkModel().apply {
                                    onClick {
                                        linkClicked?.invoke(linkInfo.url)
                                    }
                                    linkInfo(linkInfo)
                                    id(linkInfo.url)
                                })
                            }
                        }
                    }

                }
                add(ElectricityModel().apply {
                    id("electricity")
                    feed(feed)
                    feedItemDetail(feedItemDetail)
                })
                add(ButtonsModel().apply {
                    id("buttons")
                    feed(feed)
                    clickCallback(this@ImageDetailController.clickCallback)
                    showShareIcon(this@ImageDetailController.showShareIcon)
                    triggerLike(this@ImageDetailController.triggerLike)
                    onVisibilityChanged { isShow ->
                        onButtonsVisibilityChanged?.invoke(isShow)
                    }
                    onCommentClick {
                        onCommentClicked?.invoke()
                    }
                    onShareClick {
                        onShareClicked?.invoke()
                    }
                })
                // Clears the one-shot like trigger after the buttons model has read it, so a later
                // rebuild caused by any setter does not fire the like again. This field has no
                // setter, so clearing it does not itself request a build.
                triggerLike = false
                add(CommentTitleModel().apply {
                    id("CommentTitle")
                })
                // The comment section is built only when comments is non-null. An empty list still
                // gets the load-more row with all three avatars left empty.
                comments?.let { comments ->
                    var firstTopUser: String = ""
                    var lastBottomUser: String = ""
                    var nextBottomUser: String = ""

                    var head1: String = ""
                    var head2: String = ""
                    var head3: String = ""
                    // Walk the older (not shown) comments from newest to oldest and collect up to three distinct commenters
                    for (index in comments.size - 1 downTo 0) {
                        val comment = comments[index]
                        // Only comments before the last four are scanned. With 7 comments, indices
                        // 3 to 6 are rendered as rows, and indices 2, 1 and 0 supply avatars.
                        // Scanning stops adding once three distinct users are found.
                        if (index < comments.size - 4 &&
                            (firstTopUser.isEmpty() || lastBottomUser.isEmpty() || nextBottomUser.isEmpty())
                        ) {
                            // Each slot takes the first user that differs from the users already
                            // in the earlier slots. With users A, A, B at indices 2, 1, 0, A fills
                            // the first slot, the second A is skipped, and B fills the second
                            // slot.
                            comment.mCommentUser?.let { commentUser ->
                                if (commentUser.mUserId != firstTopUser && firstTopUser.isEmpty()) {
                                    firstTopUser = commentUser.mUserId
                                    head1 = commentUser.mAvatar
                                } else if (commentUser.mUserId != lastBottomUser && commentUser.mUserId != firstTopUser && lastBottomUser.isEmpty()) {
                                    lastBottomUser = commentUser.mUserId
                                    head2 = commentUser.mAvatar
                                } else if (commentUser.mUserId != nextBottomUser && commentUser.mUserId != lastBottomUser && commentUser.mUserId != firstTopUser && nextBottomUser.isEmpty()) {
                                    nextBottomUser = commentUser.mUserId
                                    head3 = commentUser.mAvatar
                                }
                            }
                        }
                    }

                    // Reverses the order of the collected avatars so the oldest commenter comes
                    // first. Two avatars [A, B] become [B, A]. Three avatars [A, B, C] swap the
                    // outer pair to become [C, B, A]. A single avatar stays in the first slot.
                    if (head3.isEmpty()) {
                        if (head2.isNotEmpty()) {
                            val temp = head2
                            head2 = head1
                            head1 = temp
                        }
                    } else {
                        val temp = head3
                        head3 = head1
                        head1 = temp
                    }

                    add(LoadMoreModel().apply {
                        firstAvatar(head1)
                        secondAvatar(head2)
                        thirdAvatar(head3)
                        totalCount(this@ImageDetailController.totalCommentCount)
                        onLoadMore {
                            onLoadMoreClicked?.invoke()
                        }
                        id("loadMore")
                    })
                    // Renders only the last four comments, or all of them when there are four or
                    // fewer. With 7 comments, indices 3 to 6 are shown.
                    comments.forEachIndexed { index, comment ->
                        if (index >= comments.size - 4) {
                            val commentUser = comment.mCommentUser
                            val preComment = CommentUtils.getPreviousCommentUser(comments, index)
                            val nextComment = CommentUtils.getNextCommentUser(comments, index)
                            add(CommentModel().apply {
                                fromProfileId(this@ImageDetailController.fromProfileId)
                                background(this@ImageDetailController.commentBackground)
                                // The dividers mark a change of author: a comment gets a top
                                // divider when the previous comment's user id differs, and a
                                // bottom divider when the next one's differs. Because of the safe
                                // calls, a null on just one side counts as different.
                                showTopDivider(preComment?.mUserId != commentUser?.mUserId)
                                showBottomDivider(nextComment?.mUserId != commentUser?.mUserId)
                                onAvatarClick {
                                    onAvatarClicked?.invoke()
                                }
                                onLongClick { isMe ->
                                    comment.mCommentUser?.mUserName?.let { userName ->
                                        this@ImageDetailController.onLongClicked?.invoke(
                                            comment.mCommentId,
                                            userName,
                                            comment.mContent,
                                            isMe
                                        )
                                    }
                                }
                                onReplyClick {
                                    comment.mCommentUser?.mUserName?.let { userName ->
                                        onReplyClicked?.invoke(
                                            comment.mCommentId,
                                            userName
                                        )
                                    }
                                }
                                // The id is built from a fixed prefix plus the comment id, so a
                                // comment keeps its model identity between rebuilds.
                                id("commentItem", comment.mCommentId)
                                // The model is given the result of copyWithSub rather than the
                                // list element itself.
                                comment(comment.copyWithSub())
                                onAtZoneClick(this@ImageDetailController.clickAtZone)
                            })
                        }
                    }
                }

                if (commentSpaceHeight >= 0) {
                    add(CommentSpaceModel().apply {
                        height(this@ImageDetailController.commentSpaceHeight)
                        background(R.color.gray_f1f1f1)
                        // Tells the spacer whether the comment list is null or empty, read from
                        // the property at build time.
                        noComments(this@ImageDetailController.comments.isNullOrEmpty())
                        id("CommentSpace")
                    })
                }
                // The input row is always added last whenever the feed and its media list are
                // present, even without comments.
                add(CommentInputModel().apply {
                    myComment(this@ImageDetailController.myComment)
                    nameIndex(this@ImageDetailController.nameIndex)
                    looseToSwitch(this@ImageDetailController.looseToSwitch)
                    isLastFeed(this@ImageDetailController.isLastFeed)
                    onInputClick {
                        onInputClicked?.invoke()
                    }
                    onEmojiClick { c ->
                        emojiClicked?.invoke(c)
                    }
                    icon(R.drawable.default_icon)
                    id("commentInput")
                })
            }

        }
    }

    companion object
}
