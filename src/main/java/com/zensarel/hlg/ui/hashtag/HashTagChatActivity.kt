/*
 * Runs a hashtag group chat screen: route extras fill the fields, then onCreate wires an Epoxy
 * comment list and an input bar to a DetailCommentViewModel keyed by the group id with source type
 * "group". The view model's LiveData (comments, hasMore, draft text, at-list, errors, loading and
 * empty flags) drives both controllers through observer objects. User input goes the other way:
 * showSoftInDialog opens the comment input sheet, and its result comes back to handleIntentExtras,
 * which either sends the text through sendComment or keeps it as the draft. Injection must run
 * before commentViewModel is first read, because its factory reads hashtagId.
 */
package com.zensarel.hlg.ui.hashtag

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import app.media.DisplayUtils
import app.detail.comment.at.CommentInputNavigator
import app.json.MoshiHolder
import app.hashtag.VideoCommentMoreObserver
import app.hashtag.VideoInputAtObserver
import app.hashtag.VideoInputCommentObserver
import app.hashtag.ChatToastObserver
import app.hashtag.chat.BackClickListener
import app.hashtag.chat.CommentListObserver
import app.hashtag.chat.CommentReminderObserver
import app.hashtag.chat.CommentSpaceLayoutListener
import app.hashtag.chat.EdgeEffectColorFactory
import app.hashtag.chat.ListLayoutChangeListener
import app.hashtag.chat.LoadMoreScrollListener
import app.hashtag.chat.ReplyResetObserver
import app.hashtag.chat.ScrollToBottomRunnable
import app.hashtag.chat.SendCommentClickListener
import app.event.EventTracker
import com.zensarel.hlg.ui.components.detail.SnappingLinearLayoutManager
import app.detail.FeedDetailViewModel
import app.detail.comment.CommentViewModelFactory
import ui.detail.comment.DetailCommentViewModel
import com.zensarel.hlg.ui.detail.video.VideoCommentController
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.zensarel.hlg.widget.attachLoadingDialog
import com.zensarel.hlg.widget.loading.LoadingDialog
import app.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import common.util.display.DensityUtils

/**
 * Reached through this router path; the Autowired fields below are filled from the navigation
 * extras when onCreate calls inject.
 */
@Route(path = "/app/chatroom")
class HashTagChatActivity : FragmentActivity() {

    /**
     * Set by the attachLoadingDialog callback in onCreate, null until then, and released in
     * onDestroy.
     */
    var commentPanel: LoadingDialog? = null
    /**
     * Assigned in initRecycleView; observeReminder, loadData and the menu callback all read it, so
     * they must run after that method.
     */
    lateinit var videoCommentController: VideoCommentController

    /**
     * Also passed to the comment view model factory as its source id.
     */
    @JvmField
    @Autowired(name = "group_id")
    var hashtagId: String? = null

    @JvmField
    @Autowired(name = "group_name")
    var hashtagName: String? = null

    @JvmField
    @Autowired(name = "group_member_count")
    var hashtagCount: String? = null

    @JvmField
    @Autowired(name = "group_avartar_url")
    var hashtagUrl: String? = null

    /**
     * Built lazily on first access, so hashtagId must already be injected; a null id falls back to
     * an empty string.
     */
    val commentViewModel by viewModels<DetailCommentViewModel> {
        CommentViewModelFactory(application, hashtagId ?: "", "group")
    }

    /**
     * Copied into draftContent by loadReminderComment, and from there into the list controller's
     * replayCommentId.
     */
    @JvmField
    @Autowired(name = "comment_id")
    var reminderId: String? = null

    private lateinit var videoInputCommentController: VideoInputCommentController

    /**
     * When false, observeReminder registers no reminder or loading observers and no reminder click
     * listener.
     */
    @JvmField
    @Autowired(name = "show_reminder")
    var showReminder: Boolean = true
    /**
     * Attached as "icon_source" to the screen-open event and to each send-click event.
     */
    @JvmField
    @Autowired(name = "icon_source")
    var iconSource: String = ""

    fun bindCommentLayoutChanges() {
        findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
            .addOnLayoutChangeListener(CommentSpaceLayoutListener(this))
    }

    val chatViewModel by viewModels<FeedDetailViewModel>()

    /**
     * Clears only the group's red-dot marker through the view model; the loaded comments are left
     * in place.
     */
    fun clearComments() {
        commentViewModel.clearGroupCommentRedDot()

    }

    /**
     * A null reminderId leaves draftContent unchanged.
     */
    fun loadReminderComment() {
        reminderId?.let {
            commentViewModel.draftContent = it
        }
    }

    /**
     * Builds the list and input controllers, attaches them to their Epoxy views and sets up the
     * list's layout manager and scroll listener.
     */
    fun initRecycleView() {
        val recyclerView = findViewById<RecyclerView>(R.id.commentRecyclerView)
        recyclerView.edgeEffectFactory  =  EdgeEffectColorFactory(this)
        val sourceId = commentViewModel.sourceId
        videoCommentController = VideoCommentController(
            this,
            null,
            onReply@{ commentId: String,
                      name: String ->
                if (commentId.startsWith("FAKE_COMMENT_ID_")) {
                    ToastUtils.show(
                        Toast.makeText(
                            this@HashTagChatActivity,
                            getString(R.string.reply_failed),
                            Toast.LENGTH_SHORT
                        )
                    )
                } else {
                    // Storing the target id and the author name as hint means showSoftInDialog
                    // opens the input already addressed to that comment; a
                    // ListLayoutChangeListener bound to the same id is added before the input
                    // opens.
                    commentViewModel.replyTargetId = commentId
                    commentViewModel.draftHint.value = name
                    findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
                        .addOnLayoutChangeListener(
                            ListLayoutChangeListener(
                                this@HashTagChatActivity,
                                commentId
                            ))
                    showSoftInDialog()
                }
            },
            onShowMenu@{ commentId: String, commentContent: String, isMine: Boolean ->
                commentViewModel.showCommentMenu(
                    this,
                    commentId,
                    commentContent,
                    commentContent,
                    isMine,
                    !isMine,
                    videoCommentController.onReplyClicked!!
                )
            },
            onResetReply@{ _: String, _: String ->
                commentViewModel.showLoading.value = true
            },
            onBack@{ onBackPressed() },
            sourceId
        )

        videoInputCommentController = VideoInputCommentController(
            onInputClicked = {
            showSoftInDialog()
        },emojiVisible = false, background = R.color.comment_input_bg
        )
        findViewById<EpoxyRecyclerView>(R.id.commentInputRecyclerView)
            .setController(videoInputCommentController)

        findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).apply {
            setController(videoCommentController)

            // With stackFromEnd the items fill from the bottom edge, so a short chat sits just
            // above the input.
            val linearLayoutManager =
                SnappingLinearLayoutManager(this.context).apply {
                    stackFromEnd = true
                }

            // No item animator, so model rebuilds from the controller show without change
            // animations.
            this.itemAnimator = null
            this.layoutManager = linearLayoutManager
            addOnScrollListener(LoadMoreScrollListener(linearLayoutManager,this@HashTagChatActivity))
        }

    }






    /**
     * Observers are tied to this activity's lifecycle and stop delivering once it is destroyed.
     */
    fun observeReminder() {
        if (showReminder) {
            commentViewModel.showEmpty.observe(
                this@HashTagChatActivity,
                CommentReminderObserver(this)
            )
            commentViewModel.showLoading.observe(
                this@HashTagChatActivity,
                ReplyResetObserver(this)
            )
            findViewById<FrameLayout>(R.id.commentReminder)
                .setOnClickListener(SendCommentClickListener(this))
        }
        // Runs whether or not showReminder is set, so a routed comment id always reaches the
        // controller.
        videoCommentController.replayCommentId = commentViewModel.draftContent
    }

    fun initHashtagHeader() {
        listOf<View>(
            findViewById<AppCompatImageView>(R.id.back),
            findViewById<AppCompatImageView>(R.id.hashtagHeadImage),
            findViewById<AppCompatTextView>(R.id.hashtagTitle),
            findViewById<AppCompatTextView>(R.id.hashtagTitleCount),
        ).forEach {
            // The back arrow, avatar, title and member count all act as back buttons.
            it.setOnClickListener(BackClickListener(this))
        }
        findViewById<AppCompatTextView>(R.id.hashtagTitleCount).text =
            getString(R.string.string_x_member, hashtagCount)
        findViewById<AppCompatTextView>(R.id.hashtagTitle).text = hashtagName
        // The static transform applies to bitmaps; optionalTransform repeats centre crop and 4 dp
        // corners for animated WebP so animated avatars keep the same shape.
        Glide.with(findViewById<AppCompatImageView>(R.id.hashtagHeadImage))
            .load(hashtagUrl)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(this, 4))
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dpToPx(this, 4))
                    )
                )
            )
            .into(findViewById<AppCompatImageView>(R.id.hashtagHeadImage))
    }

    /**
     * Starts the first load before the observers are attached; when the loaded total is zero the
     * input sheet opens at once.
     */
    fun loadData() {
        commentViewModel.loadMore {
            if (commentViewModel.totalCount.value == 0) {
                showSoftInDialog()
            }
        }
        commentViewModel.draftText.observe(
            this, VideoInputCommentObserver(videoInputCommentController)
        )
        commentViewModel.atList.observe(
            this, VideoInputAtObserver(videoInputCommentController)
        )

        commentViewModel.comments.observe(
            this,
            CommentListObserver(videoCommentController, commentViewModel, this)
        )
        commentViewModel.hasMore.observe(
            this, VideoCommentMoreObserver(videoCommentController)
        )
        commentViewModel.errorMessage
            .observe(
                this@HashTagChatActivity,
                ChatToastObserver(this)
            )
    
    }

    /**
     * Passes the current draft, hint, reply target and at-list into the sheet; whatever it returns
     * goes to handleIntentExtras.
     */
    fun showSoftInDialog() {
        CommentInputNavigator.openCommentInput(
            supportFragmentManager,
            commentViewModel.draftText.value,
            commentViewModel.draftHint.value,
            commentViewModel.replyTargetId,
            commentViewModel.atList.value
        ) { data: Intent? -> handleIntentExtras(data) }
    }

    /**
     * Leaves room for the header, plus the reminder bar when visible: at density 3 with a 72 px
     * status bar, the margin is 75 dp to 225 + 72 = 297 px with the reminder, or 44 dp to 132 + 72
     * = 204 px without.
     */
    fun adjustCommentTopMargin() {
        val recyclerView = findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        val receyclerViewLayoutParams = recyclerView.layoutParams as FrameLayout.LayoutParams
        val reminder = findViewById<FrameLayout>(R.id.commentReminder)
        receyclerViewLayoutParams.topMargin =
            if (reminder.visibility == View.VISIBLE)
                DensityUtils.dpToPx(
                    this,
                    75
                ) + DisplayUtils.getStatusBarHeight(this)
            else DensityUtils.dpToPx(this, 44) + DisplayUtils.getStatusBarHeight(this)
        // Reassigning the params makes the view request a new layout with the new margin.
        recyclerView.layoutParams = receyclerViewLayoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything touches commentViewModel or the hashtag fields.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.fragment_comment_full_screen)

        loadReminderComment()

        // Controllers must exist before observeReminder and loadData pass them to observers.
        initRecycleView()

        initHashtagHeader()

        observeReminder()

        loadData()

        clearComments()
        // Runs after observeReminder, so the reminder's visibility at that moment picks the
        // margin.
        adjustCommentTopMargin()
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.app_bg_color)
            navigationBarColor(R.color.app_bg_color)
            init()
        }
        // Shifts the root down by the status bar height so the content starts below the bar.
        findViewById<LinearLayout>(R.id.commentRoot).apply {
            layoutParams = (this.layoutParams as FrameLayout.LayoutParams).also { params ->
                params.topMargin = DisplayUtils.getStatusBarHeight(this@HashTagChatActivity)
            }
        }
        findViewById<FrameLayout>(R.id.commentContainer)!!.attachLoadingDialog(
            this
        ) { commentPanel = it }
        val bundle = Bundle()
        bundle.putString("icon_source", iconSource)
        // Records the screen opening together with the icon source.
        EventTracker.trackEvent("CHAT_ROOM", "2499650", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both Epoxy lists drops their adapters and views so they are not kept past the
        // activity.
        findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)?.clear()
        findViewById<EpoxyRecyclerView>(R.id.commentInputRecyclerView)?.clear()
        commentPanel?.release()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns early when comments are not loaded or the id is not in the list. The scroll target
     * comes from commentPositions rather than the list index: an id at index 3 mapped to position
     * 7 scrolls to 7, and an id missing from the map gives no scroll.
     */
    fun scrollToComment(recyclerView: EpoxyRecyclerView?, commentId: String) {
        val comments = commentViewModel.comments.value ?: return
        val targetIndex = comments.indexOfFirst {
            it.mCommentId == commentId
        }

        if (targetIndex == -1) return
        recyclerView?.let { view ->
            view.layoutManager?.let { layout ->
                // Scroll till item at index
                commentViewModel.commentPositions[comments[targetIndex].mCommentId]?.let {
                    view.smoothScrollToPosition(it)
                }
                // Set to true even when no scroll took place.
                commentViewModel.showLoading.value = true
            }

        }

    }

    /**
     * Does nothing when the view or its layout manager is null; otherwise smooth-scrolls toward
     * itemCount.
     */
    fun scrollToBottom(recyclerView: EpoxyRecyclerView?) {
        recyclerView?.let {
            val layoutManager = recyclerView.layoutManager
            layoutManager?.let {
                recyclerView.smoothScrollToPosition(layoutManager.itemCount)
            }
        }

    }

    /**
     * Does nothing when the intent or its extras are null. Because "comment" is read with an empty
     * default, the block runs whenever extras exist. The at-list is replaced by the parsed
     * "friend_at" JSON, or by null when that extra is absent.
     */
    fun handleIntentExtras(data: Intent?) {
        data?.let { intent ->
            intent.extras?.getString("comment", "")?.let { comment ->
                commentViewModel.atList.value = intent.extras?.getString("friend_at")?.let {
                    MoshiHolder.getMoshi().adapter(AtList::class.java).fromJson(it)
                }
                // With "need_send" the text is sent and logged; otherwise it becomes the draft
                // along with the reply hint and target id, both defaulting to an empty string.
                if (intent.extras?.getBoolean("need_send") == true) {
                    sendComment(comment, commentViewModel.replyTargetId)
                    EventTracker.trackClick("COMMENT_SEND_BUTTON","879194",Bundle().apply {
                        putString("icon_source", iconSource)
                        putString("comment_scene","chat_room")
                        // A non-empty reply target marks the event as a reply carrying that
                        // comment id; otherwise it is logged as a new comment.
                        if(!commentViewModel.replyTargetId.isNullOrEmpty()) {
                            putString("comment_type","reply")
                            putString("reply_comment_id",commentViewModel.replyTargetId)
                        }else
                            putString("comment_type","active")
                    })
                    // Cleared only after tracking, because the event reads replyTargetId.
                    commentViewModel.clearReplyTarget()
                } else {
                    commentViewModel.draftText.value = comment
                    commentViewModel.draftHint.value = intent.extras?.getString("reply_to", "")
                    commentViewModel.replyTargetId = intent.extras?.getString("reply_id", "")
                }

            }
        }

    }

    /**
     * Blank or null text only shows a toast. Otherwise a coroutine sends a new comment when
     * replyCommentId is null or empty and a reply otherwise, and both callbacks post a
     * ScrollToBottomRunnable to the list.
     */
    fun     sendComment(
        comment: String?, replyCommentId: String?
    ) {
        val commentSay = comment
        if (commentSay.isNullOrBlank()) {
            ToastUtils.show(
                Toast.makeText(
                    this, R.string.comment_content_empty,
                    Toast.LENGTH_SHORT
                )
            )
        } else {
            MainScope().launch {

                if (replyCommentId.isNullOrEmpty()) {
                    commentViewModel.addComment(commentSay!!) {
                        findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).post(
                            ScrollToBottomRunnable(this@HashTagChatActivity)
                        )
                    }
                } else {
                    commentViewModel.replyComment(commentSay!!, replyCommentId) {
                        findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
                            .post(ScrollToBottomRunnable(this@HashTagChatActivity))
                    }
                }
            }

        }
        // Runs on both paths, so the draft is emptied even when the text was blank.
        commentViewModel.draftText.value = ""
    }

    companion object
}
