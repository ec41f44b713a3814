/*
 * Shows one image-and-text post as a scrolling Epoxy list inside a pager, with a bottom action
 * bar, comments, likes, sharing and a full-screen image viewer. onViewCreated first shows a
 * skeleton animation, then wires the controller, the share and comment buttons, the LiveData
 * observers and the bottom bar. The controller must exist before observeViewModels runs, because
 * that method hands the lateinit imageListController to the comment observers. Controller
 * callbacks route taps to the comment dialogs, the image viewer, likes and share, while onResume
 * and the share paths build report bundles from the same detailModel flags. Like changes arrive
 * through an EventBus subscription that observeViewModels makes and onDestroyView drops.
 */
package app.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.R
import app.media.DisplayUtils
import app.event.EventTracker
import app.base.log.ShareLogModel
import app.feed.report.FeedReporter
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.LikeData
import app.share.ShareBreatheModel
import app.detail.ui.DetailCommonViewModel
import app.detail.ui.DetailHelper
import androidx.fragment.app.activityViewModels
import app.detail.ui.FeedItemDetailViewModel
import app.client.core.ui.global.LoadingState
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.components.feed.ChargeImageView
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.detail.DetailBaseFragment
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.image.ImageDetailController
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.zensarel.hlg.ui.scheme.H5Activity
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.util.display.DensityUtils
import org.rekotlin.StoreSubscriber

/**
 * ARouter resolves this fragment by the path string; as a StoreSubscriber it receives the LikeData
 * slice selected in observeViewModels through newState.
 */
@Route(path = "/app/detail/image")
class ImageDetailFragment : DetailBaseFragment(), StoreSubscriber<LikeData?> {

    companion object {
    }

    /**
     * Scoped to this fragment, so each page has its own detail loader; loadDetail and getDetail
     * are paired in observeViewModels, and the loaded downloadStatus decides directToAlbum when an
     * image is opened.
     */
    val viewModel: FeedItemDetailViewModel by viewModels()  // InteractionViewModel
    /**
     * Shared with the host activity and its other fragments, so the comment limit check and
     * draftComment state are the same instance across pages.
     */
    val commonViewModel: DetailCommonViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = 
        inflater.inflate(R.layout.fragment_image_detail, container, false)
    
    // 图片列表控制器
    lateinit var imageListController: ImageDetailController
    
    // 底部视图可见性控制
    var bottomVisible = false
    /**
     * Three-state switch read by onButtonsVisibilityChanged; null, true and false each lead to
     * different bar behaviour, traced in that callback.
     */
    var pendingBottomVisible: Boolean? = null
    
    // 点击相关
    var lastClickTime: Long = 0
    
    /**
     * Tracks which Epoxy models are on screen; it is attached to the list in setupController and
     * reset in onResume.
     */
    private val impressionTracker = EpoxyVisibilityTracker()
    
    override fun onDestroyView() {
        super.onDestroyView()
        // observeViewModels subscribes on every view creation, so unsubscribing here stops
        // newState once the view is gone and lets the next view start from one subscription.
        EventBus.instance.unsubscribe(this)

        // The safe calls skip the clear when the view or list cannot be found.
        view?.findViewById<EpoxyRecyclerView>(R.id.imageRecyclerView)?.clear()
    }

    override fun onResume() {
        super.onResume()
        // 恢复时重启曝光追踪
        impressionTracker.clearVisibilityStates()
        // Clearing first forgets which items were already seen, so this check reports the visible
        // items again after each resume.
        impressionTracker.requestVisibilityCheck()

        // The share count arrives asynchronously; the callback checks isResumed before calling
        // requireView, so a late reply after pausing does not touch the view, and it shows
        // breatheCount on the bottom bar.
        feed?.let { resumedFeed ->
            detailModel.requestShareBreathe(resumedFeed) {
                if (isResumed) {
                    requireView().findViewById<DetailBottomView>(R.id.bottomView)
                        .setShareInfo(resumedFeed.feedShareModel.breatheCount, "wechat")
                }
            }
        }

        // 单列或双列
        val subType = if (detailModel.shareHelper?.columnMode?.value == 1) {
            "single"
        } else {
            "double"
        }
        // subType above is single only when columnMode is exactly 1, so a null shareHelper or mode
        // reports double.
        val detailSourceId = commentViewModel.itemId

        // 构建附加数据
        val args = FeedReporter.buildFeedBundle(feed, subType)?.apply {

            // Scroll entries report their direction as up_roll or down_roll, while
            // buildShareBundle collapses both into roll; any non-scroll entry is click.
            val enterType = if (detailModel.isScrollEnter) {
                val direction = if (detailModel.isUpRoll) "up_roll" else "down_roll"
                direction
            } else {
                "click"
            }
            putString("enter_type", enterType)

            // 添加推荐信息
            feed?.recInfo?.let { putString("rec_info", it) }

            putBoolean("is_comment_click", detailModel.isCommentClick)
            // If buildFeedBundle returns null the whole apply block is skipped and the event is
            // sent with null extras.
            putString("page_source", detailModel.pageSource)
        }

        // 上报事件
        EventTracker.trackWithExtra("PHOTO_DETAIL", "774995", detailSourceId, args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until loading finishes, the list stays gone and the skeleton animation plays in the
        // loading view.
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.VISIBLE
        requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).setStartRes("picture_text_skeleton.json")
        requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView).playStartAnimation(true, true)

        // 设置评论状态观察
        observeCommentState()

        // 设置控制器
        setupController()

        // 设置分享和评论按钮
        setupShareAndComment()

        // 设置ViewModel观察
        observeViewModels()

        // 设置加载状态观察
        observeLoadingState()

        // 设置底部视图
        setupBottomView()
        
        // 设置适配状态栏
        val statusBarHeight = DisplayUtils.getStatusBarHeight(requireContext())
        // Worked example: with a 72 px status bar and 5 dp equal to 15 px on a 3x screen, the top
        // padding is 87 px; the other sides stay 0.
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).apply {
            // The top padding is the status bar height plus DensityUtils.dpToPx for 5, so the first item sits
            // below the status bar.
            setPadding(0, statusBarHeight + DensityUtils.dpToPx(requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).context, 5)
            , 0, 0)
        }
    }

    /**
     * Each call adds another ImageLayoutChangeListener, so calling it more than once stacks
     * listeners on the same list.
     */
    fun listenImageLayoutChange() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView)
            .addOnLayoutChangeListener(ImageLayoutChangeListener(this@ImageDetailFragment))
    }
    
    /**
     * 观察加载状态
     */
    fun observeLoadingState() {
        // LoadingState's LiveData comes from a static accessor, but observing with
        // viewLifecycleOwner removes this observer when the view is destroyed.
        LoadingState.stateLiveData().observe(viewLifecycleOwner, ShareScreenshotObserver(this@ImageDetailFragment))
    }
    
    /**
     * 设置底部视图
     */
    fun setupBottomView() {
        // The callback reads imageListController, so it relies on setupController having run
        // first, which the order in onViewCreated ensures.
        requireView().findViewById<DetailBottomView>(R.id.bottomView).clickCallback = {
            imageListController.showShareIcon = false
        }

        detailModel.feedData.observe(viewLifecycleOwner, FeedChangeObserver(this@ImageDetailFragment))
    }
    
    /**
     * 设置分享和评论按钮
     */
    fun setupShareAndComment() {
        // 清空草稿提示
        commentViewModel.draftHint.value = ""

        // The bar's share callback takes the same shareClick path as the list's own share button.
        requireView().findViewById<DetailBottomView>(R.id.bottomView).bindFeed(feed) {
            shareClick()
        }

        // The dialog opens only when checkLogin returns true; otherwise this handler does nothing
        // more.
        requireView().findViewById<CommentImageButton>(R.id.commentLayout).setClick {
            if (UserManager.checkLogin()) {
                showCommentDialog()
            }
        }
    }

    /**
     * Reports the click before showing the dialog, which offers a single wechat entry whose count
     * is shareCount, 0 when the feed or share model is null, and whose enabled state mirrors the
     * bottom bar.
     */
    private fun shareClick() {
        // 上报分享点击
        EventTracker.trackClick("SHARE_ICON", "2426560", buildShareBundle())

        detailModel.shareHelper?.showShareDialog(
            childFragmentManager,
            requireActivity(),
            feed,
            arrayListOf(
                ShareBreatheModel(
                    "wechat",
                    feed?.feedShareModel?.shareCount ?: 0,
                    requireView().findViewById<DetailBottomView>(R.id.bottomView).isShareEnabled()
                )
            ),
            true,
            source = detailModel.shareFromDetail,
            shareParams = buildShareParams()
        )
    }

    fun buildShareParams(): ShareLogModel {
        // rec_info is added only here, so the SHARE_ICON click event, which uses buildShareBundle
        // alone, carries no rec_info while the dialog's share log does.
        val args = buildShareBundle()?.apply {
            // 如果有召回信息，添加到参数中
            feed?.recInfo?.let { putString("rec_info", it) }
        }
        return ShareLogModel("SHARE_BUTTON", "2426566", args)
    }

    /**
     * Returns null whenever FeedReporter.buildFeedBundle does; otherwise share_type is always 1
     * and enter_type is roll or click.
     */
    fun buildShareBundle(): Bundle? {
        // 单列或双列
        val subType = if (detailModel.shareHelper?.columnMode?.value == 1) {
            "single"
        } else {
            "double"
        }
        val enterType = if (detailModel.isScrollEnter) {
            "roll"
        } else {
            "click"
        }
        return FeedReporter.buildFeedBundle(feed, subType)?.apply {
            putInt("share_type", 1)
            putBoolean("is_comment_click", detailModel.isCommentClick)
            putString("page_source", detailModel.pageSource)
            putString("enter_type", enterType)
        }
    }
    
    /**
     * 观察评论状态
     */
    fun observeCommentState() {
        // Comment loading starts before the observers exist; LiveData hands its latest value to an
        // observer when it registers, so a result that lands earlier is still delivered.
        commentViewModel.loadMore()
        commentViewModel.showLoading.observe(viewLifecycleOwner, LoadingObserver(this@ImageDetailFragment))
    }

    /**
     * 观察ViewModel数据
     */
    fun observeViewModels() {
        // toastMessage and feeds() may be null, in which case their observers are not registered.
        detailModel.toastMessage?.observe(viewLifecycleOwner, ToastObserver(this@ImageDetailFragment))
        detailModel.looseToSwitch.observe(viewLifecycleOwner, LooseToSwitchObserver(this@ImageDetailFragment))
        // The post list: hands this page's feed to the list (registered by nothing else).
        detailModel.feeds()?.observe(viewLifecycleOwner, FeedListObserver(this@ImageDetailFragment))

        // The comment observers take imageListController directly, which is why setupController
        // must run before this method.
        commentViewModel.comments.observe(viewLifecycleOwner, CommentObserver(imageListController, commentViewModel, this@ImageDetailFragment))

        commentViewModel.totalCount.observe(viewLifecycleOwner, CommentCountObserver(imageListController, commentViewModel, this@ImageDetailFragment))

        commentViewModel.hasMore.observe(viewLifecycleOwner, HasMoreCommentObserver(imageListController))

        commentViewModel.draftHint.observe(viewLifecycleOwner, MyCommentObserver(imageListController))

        commentViewModel.atList.observe(viewLifecycleOwner, AtListObserver(imageListController))
        
        // InteractionViewModel
        viewModel.loadDetail(commentViewModel.itemId)

        // The detail was requested just above with the comment model's itemId; its value later
        // also feeds directToAlbum in imageClicked.
        viewModel.getDetail().observe(viewLifecycleOwner, FeedDetailObserver(this@ImageDetailFragment))

        // 只在当前 feed 的点赞状态或点赞数变化时回调
        EventBus.instance.subscribe(this) {
            // skipRepeats treats two states as equal when both the like flag and the like count
            // for this feed's itemId match, so newState fires only when one of them changes, and
            // changes for other feeds are ignored.
            it.select { state: AppState -> state.feedState }.skipRepeats { oldState: LikeData?, newState: LikeData? ->
                oldState?.likeStates?.get(feed?.itemId) == newState?.likeStates?.get(feed?.itemId) &&
                    oldState?.likeCounts?.get(feed?.itemId) == newState?.likeCounts?.get(feed?.itemId)
            }
        }

    }
    
    /**
     * 构建图片存储数据
     */
    fun buildImageStorage(feedList: List<Feed>?, position: Int): PureImageDataStorage? {
        // Returns null for a null list or a position at or past its size; otherwise the storage
        // keeps only type 1 media, adding imageUrls and mediaIds together so index i in one
        // matches index i in the other.
        if (feedList == null || feedList.size <= position) return null
        
        val storage = PureImageDataStorage(feedList[position].itemId)
        feedList[position].mediaInfoList.forEach { mediaInfo ->
            if (mediaInfo.type == 1) {
                storage.imageUrls?.add(mediaInfo.imageInfo!!.url)
                storage.mediaIds?.add(mediaInfo.mediaId)
            }
        }
        return storage
    }
    
    /**
     * 查找图片索引
     * @param feedList feed列表
     * @param datePosition feed 在列表中的索引
     * @param mediaPosition 媒体索引
     * @return 全局图片索引
     */
    fun findImageIndex(feedList: List<Feed>?, datePosition: Int, mediaPosition: Int): Int {
        // The result is the tapped item's index among the feed's type 1 media: 0 for a negative
        // feed position and -1 when no feed exists at that position.
        if (datePosition < 0) return 0
        // Starting at -1 makes the first image found count as index 0.
        var count = -1 // 使用负数标记起始点
        
        // 没有对应的 feed 时返回 -1
        if (feedList == null || feedList.size <= datePosition) return count
        
        // 遍历对应 feed 的媒体
        feedList[datePosition].mediaInfoList
            .forEachIndexed { index, item ->
                if (item.type == 1) {
                    count++  // 每找到一个图片类型就+1
                }

                // The loop returns at the first index at or past mediaPosition, after counting
                // that item. Example: types [1, 2, 1, 1] with mediaPosition 2 give counts 0, 0, 1,
                // so 1 is returned, the second image. A mediaPosition past the end returns the
                // last image's index.
                if (index >= mediaPosition) return count
            }
        
        return count
    }
    
    /**
     * 预加载图片
     * @param feed 要预加载的feed
     */
    fun preloadImages(feed: Feed) {
        // Glide.with(this) ties the preload requests to this fragment's lifecycle; media whose
        // type is not 1 are skipped.
        feed.mediaInfoList.forEach { mediaInfo ->
            if (mediaInfo.type == 1) {  // 1表示图片类型
                Glide.with(this).load(mediaInfo.imageInfo?.url).preload()
            }
        }
    }

    /**
     * Must run before observeViewModels, since it assigns the lateinit imageListController that
     * the comment observers capture; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setupController() {
        commentViewModel.sourceId = detailModel.sourceId

        // requestVisibilityCheck asks the tracker to check the list now rather than waiting for
        // the first scroll.
        impressionTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView))
        impressionTracker.requestVisibilityCheck()
        // imageClicked opens the viewer only when buildImageStorage finds the current feed in
        // feedList; findImageIndex maps the tapped media index to an index among images only, and
        // directToAlbum defaults to true until the detail has loaded.
        imageListController =
            ImageDetailController(
                onInputClicked = { showSoftInputDialog() },
                imageClicked = { index ->

                    buildImageStorage(detailModel.feedList, detailModel.indexOfFeed(feed))?.let { storage -> PureImageViewerActivity.start(
                        imageStorage = storage,
                        position = findImageIndex(detailModel.feedList, detailModel.indexOfFeed(feed), index),
                        directToAlbum = viewModel.getDetail().value?.downloadStatus ?: true,
                        hlgId = feed?.author?.hlgId,
                        openShare = buildShareBundle()
                    ) }
                },
                imageDoubleClicked = { _ ->
                    detailModel.feed?.let {
                        // When the bottom bar is visible the like goes through it; otherwise
                        // triggerLike is set and the models are rebuilt so the list's own like
                        // control handles it.
                        if (requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility == View.VISIBLE) {
                            requireView().findViewById<DetailBottomView>(R.id.bottomView).setLiked(it.itemId)  // 触发底部视图的点赞动作
                        } else {
                            imageListController.triggerLike = true // 触发列表点赞动作
                            imageListController.requestModelBuild()
                        }
                    }
                },
                doubleClickAnim = { event ->
                    val currentTime = System.currentTimeMillis()
                    // 距离上次点击不超过300毫秒视为双击
                    if (currentTime <= lastClickTime + 300) {
                        // lastClickTime is updated on every tap, so taps at 1000, 1250 and 1500 ms
                        // fire the animation on the second and third: 1250 ≤ 1300 and 1500 ≤ 1550.
                        startChargeAnimation(event)
                    }
                    lastClickTime = currentTime
                },
                linkClicked = { url ->
                    H5Activity.start(requireActivity(), H5Activity.createIntent(url, ""))
                },
                emojiClicked = { commentText ->
                    val commentSender = DetailHelper()

                    if (!commentSender.checkCommentLimit(System.currentTimeMillis(), commonViewModel)) {
                        // When checkCommentLimit returns false the emoji is not sent: the draft is
                        // cleared and, if the store has a count for this feed, that count modulo 3
                        // picks the toast hint, so a count of 5 gives 2; with no count stored no
                        // toast is shown.
                        commonViewModel.draftComment.value = null
                        val breatheState = (EventBus.instance.state as AppState).commentLimit
                        breatheState.counts[feed?.itemId]?.rem(3)?.let {
                                hintType ->
                            context?.let { commentSender.showResultToast(
                                hintType,
                                it,
                                commonViewModel
                            )
                            }
                        }
                    } else {
                        // Within the limit the animation plays and the emoji text is sent as the
                        // comment with an empty second argument.
                        commentSender.playAnimation(commentText, commonViewModel)
                        sendComment(commentText, "")
                    }
                },
                onReplyClicked = { itemId, cName ->
                    if (itemId.startsWith("FAKE_COMMENT_ID_")) {
                        // 如果是假数据
                        activity?.let {
                            // Ids with the FAKE_COMMENT_ID_ prefix only show the reply-failed
                            // toast and never become the reply target.
                            ToastUtils.show(Toast.makeText(it, getString(R.string.reply_failed), Toast.LENGTH_SHORT))
                        }
                    } else {
                        // The reply target and hint are stored before the input opens; the hint
                        // change also reaches the list through MyCommentObserver.
                        commentViewModel.replyTargetId = itemId
                        commentViewModel.draftHint.value = cName
                        showSoftInputDialog()
                    }
                },
                onLongClicked = { feedItemId, cName, content, isAtClick ->
                    commentViewModel.showCommentMenu(requireActivity(), feedItemId, cName, content, isAtClick || feed?.author?.userId == UserManager.userId, !isAtClick, imageListController.onReplyClicked ?: { _, _ -> })
                },
                onLoadMoreClicked = { showCommentDialog() },
                onAvatarClicked = { requireActivity().onBackPressed() },
                onButtonsVisibilityChanged = { isFull ->
                    when(pendingBottomVisible) {
                        // true: bottomVisible holds the previous isFull, so the bar reappears only
                        // when the list leaves full state right after a full-state callback;
                        // entering full state hides it.
                        true -> {
                            if (!isFull && bottomVisible) {
                                requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.VISIBLE
                            } else if (isFull) {
                                requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE
                            }
                        }
                        // false: the bar is only ever hidden here, and the feed's itemId is
                        // recorded in bottomHiddenMap; leaving full state does not bring it back.
                        false -> {
                            if (isFull) {
                                requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = View.INVISIBLE
                                detailModel.feed?.itemId?.let { detailModel.bottomHiddenMap.put(it, true) }
                            }
                        }
                        // null: the bar simply follows isFull, visible when not full and invisible
                        // otherwise; INVISIBLE keeps its layout space, unlike GONE.
                        null
                        -> requireView().findViewById<DetailBottomView>(R.id.bottomView).visibility = if (!isFull) View.VISIBLE else View.INVISIBLE
                    }
                    bottomVisible = isFull
                },
                onCommentClicked = {
                    if (UserManager.checkLogin()) {
                        showCommentDialog()
                    }
                },
                onShareClicked = {
                    shareClick()
                },
                fromProfileId = detailModel.sourceId,
                openComment = detailModel.isCommentClick,
                clickAtZone = { userId ->
                    // 跳转到用户主页
                    ProfileActivity.start(userId)
                },
                pageSource = detailModel.pageSource,
                clickCallback = {
                      requireView().findViewById<DetailBottomView>(R.id.bottomView).resetShare()
                }
            )

        // With itemAnimator set to null, model rebuilds such as the triggerLike one update rows
        // without change animations.
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).apply {
            addOnScrollListener(ImageScrollListener(this@ImageDetailFragment))
            setController(imageListController)
            layoutManager = LinearLayoutManager(context)
            // 设置RecyclerView的过度滚动模式为不显示
            overScrollMode = View.OVER_SCROLL_NEVER
            
            // 禁用所有动画
            itemAnimator = null

            // 添加滚动监听
            addOnScrollListener(ScrollStateListener(this@ImageDetailFragment))
        }
    }

    /**
     * Each qualifying double tap adds its own ChargeImageView at the touch point, so fast taps can
     * show several overlapping hearts, each removed after its own duration.
     */
    fun startChargeAnimation(event: MotionEvent) {
        // Bound to the view's lifecycle, so the coroutine is cancelled once the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // 添加动画视图到动画层
            val heart = ChargeImageView(requireContext())
            requireView().findViewById<FrameLayout>(R.id.animLayer).addView(
                heart,
                heart.createLikeLayoutParams(event)
            )
            // 播放动画
            heart.startChargeAnimation()

            // If the view is destroyed during this delay, the coroutine is cancelled and the
            // removal below never runs.
            delay(heart.getDuration())

            // The safe calls skip the removal when no view or layer can be found after the delay.
            view?.findViewById<FrameLayout>(R.id.animLayer)?.removeView(heart)
        }
    }

    // 点赞完回调, 更新详情页面的点赞状态
    override fun newState(value: LikeData?) {
        // Only a stored like state for this item updates the author list; a null value or a
        // missing entry leaves it unchanged.
        value?.likeStates?.get(commentViewModel.itemId)?.let {
            viewModel.updateAuthorList(
                it
            )
        }
    }
}
