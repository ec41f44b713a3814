/*
 * Shows the comment list for one feed item as a full-screen dialog whose feed, mask colour and
 * reminder comment id come from fragment arguments, injected by ARouter in onCreate. onViewCreated
 * runs its setup steps in a fixed order. initRecyclerView creates both Epoxy controllers, and the
 * header, observers and load steps that follow depend on them. Text typed by the user goes from
 * showSoftInputDialog through CommentInputNavigator, comes back in handleInputResult, and reaches
 * sendComment, which posts a new comment or a reply through DetailCommentViewModel. onResume and
 * onPause report page enter and leave events, and onPause also passes up to the newest 20 comments
 * and the counts back to targetFragment.
 */
package com.zensarel.hlg.ui.detail.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.SnappingLinearLayoutManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.drag.DragToClose
import com.zensarel.hlg.ui.profile.ProfileActivity
import app.client.core.R
import app.base.ChargeManager
import app.feed.report.FeedReporter
import app.detail.comment.at.CommentInputNavigator
import app.json.MoshiHolder
import app.base.event.EventBus
import app.media.store.state.AppState
import app.event.EventTracker
import app.detail.ui.DetailCommonViewModel
import app.detail.ui.DetailHelper
import app.detail.FeedDetailViewModel
import app.detail.comment.CommentViewModelFactory
import ui.detail.comment.DetailCommentViewModel
import app.detail.guide.AtListObserver
import app.detail.video.CloseClickListener
import app.client.core.ui.detail.video.CommentEdgeEffectFactory
import app.detail.guide.CommentInputCommentObserver
import app.client.core.ui.detail.video.CommentScrollListener
import app.detail.guide.CommentsObserver
import app.client.core.ui.detail.video.DragCloseListener
import app.client.core.ui.detail.video.EmptyStateObserver
import app.detail.guide.HasMoreCommentObserver
import app.client.core.ui.detail.video.LoadingStateObserver
import app.client.core.ui.detail.video.ReminderClickListener
import app.client.core.ui.detail.video.ScrollOnLayoutChangeListener
import app.detail.guide.ScrollToBottomRunnable
import app.client.core.ui.detail.video.ScrollToCommentListener
import app.client.core.ui.detail.video.TopPaddingClickListener
import app.detail.video.CommentCountObserver
import app.client.core.widget.attachLoadingView
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog as LoadingDialog
import app.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import k.a.b.a.b_2
import kotlinx.coroutines.launch
import common.util.display.DensityUtils

class VideoCommentDialog : DialogFragment() {

    // 通过 ARouter 注入参数
    @Autowired(name = "feed")
    @JvmField
    var feed: Feed? = null

    /**
     * Treated as a colour resource id. Null or 0 means the mask gets no background. The injector
     * fills this with getInt, which yields 0 when the argument is missing.
     */
    @Autowired(name = "background_res")
    @JvmField
    var backRes: Int? = 0

    /**
     * initBackground copies this into commentViewModel.draftContent, and observeLiveData later
     * copies it on to videoCommentController.replayCommentId.
     */
    @Autowired(name = "comment_id")
    @JvmField
    var reminderId: String? = null

    /**
     * Scoped to the host activity, so currentFeed, the tracking flags, commentBlockState and the
     * shared toast outlive this dialog.
     */
    val activityViewModel: FeedDetailViewModel by activityViewModels()

    // The comment limit's state (DetailHelper keeps it per post).
    val commonViewModel: DetailCommonViewModel by activityViewModels()

    /**
     * Scoped to this fragment, with a factory keyed by feed!!.itemId. feed must therefore be
     * injected in onCreate before the first access, and a null feed throws at that point.
     */
    val commentViewModel: DetailCommentViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            CommentViewModelFactory(
                requireActivity().application,
                feed!!.itemId
            )
        }
    )

    // UI 相关变量
    lateinit var videoCommentController: VideoCommentController
    /**
     * Drives the input row. It is created in initRecyclerView and read by the draft and at-list
     * observers registered in loadData.
     */
    private lateinit var videoInputCommentController: VideoInputCommentController
    /**
     * Assigned by the attachLoadingView callback in onViewCreated and dismissed in onDestroyView.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Set on each emoji tap from currentFeed?.itemId.toString(), so a missing id becomes the text
     * "null". It is the key into the comment-limit counts.
     */
    lateinit var feedId: String

    /**
     * Set in onResume and subtracted in onPause to give stay_length in milliseconds.
     */
    private var resumeTime = 0L

    override fun getTheme() = 2131886319

    // --- 生命周期方法 ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 依赖注入，ARouter 会自动填充 @Autowired 字段
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus
        // and the keyboard. ADJUST_RESIZE shrinks the content when the keyboard opens, and
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        val window = dialog?.window
        val params = window?.attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)

        return inflater.inflate(2131492958, container, false)
    }

    /**
     * Clearing both Epoxy lists drops their models and views along with the fragment view. The
     * loading dialog is dismissed here so it does not outlive that view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)?.clear()
        view?.findViewById<EpoxyRecyclerView>(R.id.commentInputRecyclerView)?.clear()
        progressDialog?.dismiss()
    }

    /**
     * Marks the start of the stay and reports the page-enter event. The rec_info and tab class
     * fields are added only when the current feed carries recInfo.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // 埋点
        val bundle = FeedReporter.buildFeedBundle(activityViewModel.currentFeed)?.apply {
            putBoolean(
                "is_list_click",
                activityViewModel.isListClick
            )
            if (activityViewModel.currentFeed?.recInfo != null) {
                putString("rec_info", activityViewModel.currentFeed?.recInfo)
                putString("tab_class_id", activityViewModel.tabClassId)
                putString("tab_class_name", activityViewModel.tabClassName)
            }
        }
        EventTracker.trackPage("COMMENT_LIST", "879187", bundle)
    }

    /**
     * The result goes to the target fragment on every pause, not only on close, so the target
     * always holds the latest list. Example of the stay length: resumed at 1000 ms and paused at
     * 4500 ms gives stay_length "3500".
     */
    override fun onPause() {
        super.onPause()
        sendResultToTarget()

        // 埋点
        val bundle = FeedReporter.buildFeedBundle(
            activityViewModel.currentFeed
        )?.apply {

            putString("stay_length", (System.currentTimeMillis() - resumeTime).toString())
            putBoolean(
                "is_list_click",
                activityViewModel.isListClick
            )
            if (activityViewModel.currentFeed?.recInfo != null) {
                putString("rec_info", activityViewModel.currentFeed?.recInfo)
                putString("tab_class_id", activityViewModel.tabClassId)
                putString("tab_class_name", activityViewModel.tabClassName)
            }
        }
        EventTracker.trackPage("COMMENT_LIST_LEAVE", "879188", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: initRecyclerView creates the lateinit controllers, and the later steps
        // read them, so moving a later step above it throws.
        super.onViewCreated(view, savedInstanceState)
        initBackground()
        initDragListener()
        initRecyclerView()
        initHeader()
        observeLiveData()
        loadData()
        refreshComments()

        // 系统栏样式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(2131099678)
            navigationBarColor(2131099678)
        }.init()

        // The loading dialog created for the container is kept so it can be dismissed in
        // onDestroyView.
        requireView().findViewById<FrameLayout>(R.id.commentDialogContainer)
            .attachLoadingView(requireActivity()) {
                progressDialog = it
            }
    }

    // --- 生命周期方法结束 --

    // --- 初始化方法 ---

    fun initBackground() {
        // The reminder comment id is stored as draftContent; observeLiveData passes it on to the
        // list controller.
        reminderId?.let { commentViewModel.draftContent = it }
        // A non-null, non-zero backRes is resolved as a colour resource and painted on the mask.
        // Otherwise the mask background is removed.
        if (backRes != null && backRes != 0) {
            requireView().findViewById<FrameLayout>(R.id.commentMask).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), backRes!!
                )
            )
        } else {
            requireView().findViewById<FrameLayout>(R.id.commentMask).background = null
        }
    }

    fun initDragListener() {
        // Dragging the root view is handled by DragCloseListener, which is given this dialog.
        requireView().findViewById<DragToClose>(R.id.commentRoot)
            .setDragListener(DragCloseListener(this))
    }

    fun initRecyclerView() {
        requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).let { recyclerView ->
            recyclerView.edgeEffectFactory = CommentEdgeEffectFactory(this)
            // Reply callback: ids starting with FAKE_COMMENT_ID_ only show the reply_failed toast.
            // Any other id becomes the reply target, with its text as the hint. A
            // ScrollToCommentListener is added to bring that comment into view on the next layout,
            // and the input opens. Menu callback: the user name is looked up in the loaded
            // comments, falling back to "". The fifth flag is true when op is set or the current
            // user wrote the feed, and the sixth flag is !op. The third callback only turns
            // loading on; the fourth acts as back.
            videoCommentController = VideoCommentController(
                requireContext(),
                commentViewModel,
                { id, s -> if (id.startsWith("FAKE_COMMENT_ID_")) ToastUtils.show(Toast.makeText(requireContext(), requireContext().getString(R.string.reply_failed), Toast.LENGTH_SHORT)) else { commentViewModel.replyTargetId = id; commentViewModel.draftHint.value = s;requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).addOnLayoutChangeListener(ScrollToCommentListener(this,id)); showSoftInputDialog() } },
                { commentId, commentContent, op ->
                    commentViewModel.showCommentMenu(
                        requireActivity(),
                        commentId,
                        commentViewModel.comments.value?.firstOrNull { it.mCommentId == commentId }?.mCommentUser?.mUserName ?: "",
                        commentContent,
                        op || feed?.author?.userId == UserManager.userId,
                        !op,
                        videoCommentController.onReplyClicked ?: { _, _ -> }
                    )
                },
                { _, _ -> commentViewModel.showLoading.value = true },
                { requireActivity().onBackPressed() },
                commentViewModel.sourceId,
                clickAtZone = { userId -> ProfileActivity.navigateToProfile(userId) }
            )
            // Each emoji tap vibrates, then checks the comment limit against commonViewModel. If
            // the check fails, no comment is sent and a limit toast may appear. If it passes, the
            // emoji is sent as a new comment and its animation plays.
            videoInputCommentController = VideoInputCommentController(
                onInputClicked = { showSoftInputDialog() },
                onEmojiClicked = {
                    ChargeManager.vibrate(requireContext())
                    val feed = activityViewModel.currentFeed
                    feedId = feed?.itemId.toString()
                    val sender = DetailHelper()
                    if (!sender.checkCommentLimit(
                            System.currentTimeMillis(),
                            commonViewModel
                        )
                    ) {
                        // Resets the activity-level block state before the limit toast is chosen.
                        activityViewModel.commentBlockState.value = null
                        val playtime =
                            (EventBus.instance.state as AppState).commentLimit.counts?.get(feedId)?.rem(3)
                        playtime?.let {
                            context?.let { context ->
                                sender.showResultToast(
                                    it,
                                    context,
                                    commonViewModel
                                )
                            }
                        }
                    } else {
                        // An empty reply id sends the emoji down the new-comment branch of
                        // sendComment, not the reply branch.
                        sendComment(it, "")
                        val animation = sender.getAnimationName(it)
                        val lottie = requireView().findViewById<FeedActionLottieImage>(R.id.emojiAnim)
                        // Raising the animation view keeps it drawn above the list and input.
                        lottie.bringToFront()
                        lottie.setAnimationResources(animation, null, 0, 0)
                        // A playing animation is cancelled first, so quick repeated taps restart
                        // it from the start.
                        if (lottie.isAnimationPlaying()) {
                            lottie.cancelPlayback()
                        }
                        lottie.playStartAnimation(true)
                    }
                }, emojiVisible = true, background = 2131099694
            )


            requireView().findViewById<EpoxyRecyclerView>(R.id.commentInputRecyclerView).setController(videoInputCommentController)

            recyclerView.setController(videoCommentController)
            // stackFromEnd fills items from the bottom, so a short list sits next to the input
            // row. Turning off the item animator means list updates are applied without change
            // animations.
            val layoutManager = SnappingLinearLayoutManager(recyclerView.context).apply {
                stackFromEnd = true
            }
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = layoutManager
            // The scroll listener receives the same layout manager so it can read visible
            // positions.
            requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
                .addOnScrollListener(CommentScrollListener(layoutManager, this))

        }

    }

    fun initHeader() {
        // The close button and the top padding area each get their own listener, both bound to
        // this dialog.
        requireView().findViewById<AppCompatImageView>(R.id.commentClose)
            .setOnClickListener(CloseClickListener(this))
        // The title first shows feed?.replyCount. CommentCountObserver then updates it whenever
        // totalCount changes.
        requireView().findViewById<AppCompatTextView>(R.id.commentTitle).text =
            requireContext().getString(2131821498, feed?.replyCount)

        commentViewModel.totalCount.observe(viewLifecycleOwner, CommentCountObserver(this))
        requireView().findViewById<FrameLayout>(R.id.topPadding)
            .setOnClickListener(TopPaddingClickListener(this))
    }

    fun observeLiveData() {
        // The empty and loading observers toggle their views. This step must run after
        // initRecyclerView because it reads videoCommentController.
        commentViewModel.showEmpty.observe(viewLifecycleOwner, EmptyStateObserver(this))
        commentViewModel.showLoading.observe(viewLifecycleOwner, LoadingStateObserver(this))
        requireView().findViewById<FrameLayout>(R.id.commentReminder)
            .setOnClickListener(ReminderClickListener(this))
        videoCommentController.replayCommentId = commentViewModel.draftContent
    }

    fun loadData() {
        // After the first page loads, the input opens by itself only when totalCount is exactly 0
        // and there is no error message. A null count does not open it.
        commentViewModel.loadMore {
            if (commentViewModel.totalCount.value == 0 && commentViewModel.errorMessage.value.isNullOrEmpty()) {
                showSoftInputDialog()
            }
        }
        val viewModel: DetailCommentViewModel = commentViewModel

        // The draft text and at-list feed the input controller. The comment list and the has-more
        // flag feed the list controller.
        viewModel.draftText.observe(viewLifecycleOwner, CommentInputCommentObserver(videoInputCommentController))
        viewModel.atList.observe(viewLifecycleOwner, AtListObserver(videoInputCommentController))

        viewModel.comments.observe(viewLifecycleOwner, CommentsObserver(videoCommentController, viewModel, this))
        viewModel.hasMore.observe(viewLifecycleOwner, HasMoreCommentObserver(videoCommentController))
    }

    /**
     * Blank text, including whitespace only, shows a toast and sends nothing. Otherwise the send
     * is reported and the network call runs in lifecycleScope. In both cases the draft text is
     * cleared afterwards.
     */
    fun sendComment(
        draftContent: String,
        replyToCommentId: String?,
    ) {
        // 输入验证
        if (draftContent.isBlank()) {
            Toast.makeText(
                requireActivity(),
                2131820654,
                Toast.LENGTH_SHORT
            ).apply { ToastUtils.show(this) }
        } else {
            FeedReporter.reportCommentSend(
                activityViewModel.currentFeed,
                replyToCommentId,
                "comment_list",
                activityViewModel.isListClick
            )

            lifecycleScope.launch {
                // Posting the runnable delays the scroll until the list has laid out the new item.
                val scrollToBottom: () -> Unit = { requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).post(ScrollToBottomRunnable(this@VideoCommentDialog)) }
                when {
                    // A null or empty reply id posts a new comment; any other value replies to
                    // that comment.
                    replyToCommentId.isNullOrEmpty() -> {
                        // 发布新评论
                        commentViewModel.addComment(draftContent, scrollToBottom)
                    }

                    else -> {
                        // 回复现有评论
                        commentViewModel.replyComment(draftContent, replyToCommentId, scrollToBottom)
                    }
                }
            }

            // The success toast appears straight away, without waiting for addComment or
            // replyComment to finish.
            showCommentToast()
        }

        // 清空输入框的内容
        commentViewModel.draftText.value = ""
    }

    /**
     * Keeps the list clear of the reminder bar: 63 dp when the reminder is visible, otherwise 32
     * dp.
     */
    fun updateListTopMargin() {
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        val params = recyclerView.layoutParams as FrameLayout.LayoutParams
        // 计算最终需要的 margin 值
        params.topMargin = if (requireView().findViewById<FrameLayout>(R.id.commentReminder).visibility == View.VISIBLE) {
            DensityUtils.dpToPx(requireContext(), 63)
        } else {
            DensityUtils.dpToPx(requireContext(), 32)
        }
        // 应用更新后的 LayoutParams
        recyclerView.layoutParams = params
    }

    /**
     * The input opens only while the fragment is attached. It receives the current draft, hint,
     * reply target and at-list, and its result comes back through handleInputResult.
     */
    fun showSoftInputDialog() {
        try{
            if (isAdded) {
                CommentInputNavigator.openCommentInput(
                    childFragmentManager,
                    commentViewModel.draftText.value,
                    commentViewModel.draftHint.value,
                    commentViewModel.replyTargetId,
                    commentViewModel.atList.value,
                ) { intent ->
                    handleInputResult(intent)
                }
            } else {
                // When the fragment is not attached, a RuntimeException is created and passed to
                // b_2.b. It is not thrown.
                b_2.b(RuntimeException("comment dialog not added"))
            }
        } catch (e: Exception) {
            // An exception raised while opening the input is passed to b_2.b instead of reaching
            // the caller.
            b_2.b(e)
        }
    }

    fun handleInputResult(intent: Intent?) {
        // A null intent, null extras or missing comment text returns without change; a missing key
        // counts as "".
        val content = intent?.extras?.getString("comment", "") ?: return
        // The at-list is replaced on every result: it is parsed with Moshi from friend_at, or set
        // to null when that key is absent.
        commentViewModel.atList.value = intent.extras?.getString("friend_at")?.let {
            MoshiHolder.getMoshi().adapter(AtList::class.java).fromJson(it)
        }
        // When need_send is true, the text is sent against the current reply target and the target
        // is then cleared. Otherwise the text, hint and reply id are stored so the next open
        // restores them.
        if (intent.extras?.getBoolean("need_send") == true) {
            sendComment(content, commentViewModel.replyTargetId)
            commentViewModel.clearReplyTarget()
        } else {
            commentViewModel.draftText.value = content
            commentViewModel.draftHint.value = intent.extras?.getString("reply_to", "")
            commentViewModel.replyTargetId = intent.extras?.getString("reply_id", "")
        }
    }

    fun scrollToLastItem(fakeCommentList: EpoxyRecyclerView?) {
        // Does nothing when the list or its layout manager is null. Otherwise it smooth-scrolls to
        // the position equal to the item count.
        fakeCommentList?.layoutManager?.let { lastItemBottom ->
            val itemCount = lastItemBottom.itemCount
            fakeCommentList.smoothScrollToPosition(itemCount)

        }
    }

    fun scrollToComment(fakeCommentList: EpoxyRecyclerView?, firstComment: String) {
        // Returns when comments are not loaded yet or the id is not among them.
        val comments = commentViewModel.comments.value ?: return

        val comment = comments.firstOrNull{ it.mCommentId ==firstComment } ?:return

        fakeCommentList?.layoutManager?.let {
            // The adapter position comes from commentPositions. When no position is recorded,
            // there is no scroll, but loading is still set to true.
            commentViewModel.commentPositions[comment.mCommentId]?.let {
                fakeCommentList.smoothScrollToPosition(
                    it
                )
            }

            commentViewModel.loading = true
        }
    }

    fun refreshComments() {
        // Only clears the comment red dot; no list reload happens here.
        commentViewModel.clearCommentRedDot()
    }

    fun scrollOnLayoutChange() {
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        // Each call adds another ScrollOnLayoutChangeListener to the list.
        recyclerView.addOnLayoutChangeListener(ScrollOnLayoutChangeListener(this))
    }

    fun showCommentToast() {
        // The toast lives in the activity view model, so a toast from an earlier send, even from
        // an earlier dialog instance, is cancelled before the new one shows.
        if (activityViewModel.toast != null) {
            activityViewModel.toast?.cancel()
        }
        activityViewModel.toast = Toast.makeText(context, 2131820656, Toast.LENGTH_SHORT)
        activityViewModel.toast?.let {
            ToastUtils.show(it)
        }

    }

    fun sendResultToTarget() {
        // Does nothing without a target fragment. The result is delivered by calling its
        // onActivityResult directly with RESULT_OK.
        val target = targetFragment
        target?.let { fragment: Fragment ->
            val intent = Intent()
            val newestComment = ArrayList<Comment>()
            val comments = commentViewModel.comments.value
            // 最多回传最近 20 条评论
            if (comments != null) {
                // Keeps the newest 20 at the end of the list. For 35 comments that is indices 15
                // to 34; with 20 or fewer, all are copied.
                if (comments.size > 20) {
                    newestComment.addAll(
                        comments.subList(
                            comments.size - 20,
                            comments.size
                        )
                    )
                } else {
                    newestComment.addAll(comments)
                }
            }

            intent.putExtra("comment_list", newestComment)
            // comment_count carries totalCount, which may be null. fake_comment_count carries the
            // view model's commentCount.
            intent.putExtra("comment_count", commentViewModel.totalCount.value)
            intent.putExtra("fake_comment_count", commentViewModel.commentCount)

            fragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }


    override fun dismiss() {
        // Any exception from super.dismiss is caught and ignored, so callers never see it.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    companion object

}
