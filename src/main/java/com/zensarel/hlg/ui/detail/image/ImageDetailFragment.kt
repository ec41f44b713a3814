/*
 * Shows the detail page of an image feed, with its comments and a bottom action bar. onCreateView
 * runs initData before inflating. onViewCreated then builds the list controller, binds the bottom
 * bar, starts observing the view models and player state, sets the bottom callbacks, and pads the
 * list's top edge. Most behaviour lives in small handler and observer classes that are given this
 * fragment and call back into its public methods. The order of those calls matters: setupRecycler
 * assigns the lateinit imageListController, and observeViewModels passes it to several observers.
 * The fragment registers with FeedStateManager in observeViewModels and unregisters in
 * onDestroyView. In between, onFeedStateChanged forwards state for the current item to the view
 * model.
 */
package com.zensarel.hlg.ui.detail.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import com.zensarel.hlg.ui.detail.DetailBaseFragment
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import app.detail.ui.FeedItemDetailViewModel
import app.detail.image.AllCountObserver
import app.detail.image.CommentLiveDataObserver
import app.detail.image.CommentOpenedObserver
import app.detail.image.CommentSpaceLayoutListener
import app.detail.image.CommentStateMapper
import app.detail.image.CommentsObserver
import app.detail.image.DetailLoadObserver
import app.detail.image.DetailScrollListener
import app.detail.image.DetailScrollStateListener
import app.detail.image.HasMoreCommentObserver
import app.detail.image.ImageTapHandler
import app.detail.image.LikeClickHandler
import app.detail.image.LikeStateUpdater
import app.detail.image.LoginCheckAction
import app.detail.image.LoginRequiredAction
import app.detail.image.MyCommentObserver
import app.detail.image.NameIndexObserver
import app.detail.image.OpenUrlHandler
import app.detail.image.PureImageOpenAction
import app.detail.image.ReloadAction
import app.detail.image.ReplyClickHandler
import app.detail.image.ReplyResultHandler
import app.detail.image.ReplyResultObserver
import app.detail.image.BottomClickCallback
import app.detail.image.BottomBarToggle
import app.detail.image.BackPressAction
import app.detail.image.HideBottomViewAction
import app.detail.image.RefreshImageAction
import app.detail.image.ShareAction
import app.detail.image.ShareFeedAction
import app.detail.image.WechatShareAction
import app.detail.image.doubleClickAnim
import app.detail.image.PlayerStateObserver
import app.detail.image.PlayerStateHolder
import app.detail.image.PublishDraftHolder
import app.event.EventTracker
import app.event.FeedStateListener
import app.event.FeedStateManager
import app.media.store.state.FeedStateResult
import app.event.TrackEvent
import app.feed.report.FeedReporter
import app.media.DisplayUtils
import com.airbnb.epoxy.EpoxyVisibilityTracker
import common.util.display.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/app/detail/image")
class ImageDetailFragment : DetailBaseFragment(), FeedStateListener<FeedStateResult> {

    private val viewModel: FeedItemDetailViewModel by viewModels()
    /**
     * This tracker is attached to the list in setupRecycler. onResume clears its stored states so
     * that items already on screen are checked as visible again.
     */
    private val exposureTracker = EpoxyVisibilityTracker()
    private var feedId = 0L
    /**
     * This is assigned only in setupRecycler, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageListController: ImageDetailController
    private var shouldShowComment = false

    var cachedFlag: Boolean? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initData()
        return inflater.inflate(R.layout.fragment_detail_image, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the register call in observeViewModels, so the manager stops calling back
        // into a fragment whose view is gone.
        FeedStateManager.getInstance().unregister(this)
        requireView().findViewById<EpoxyRecyclerView>(R.id.imageRecyclerView)?.a()
    }


    override fun onResume() {
        super.onResume()
        exposureTracker.clearVisibilityStates()
        exposureTracker.requestVisibilityCheck()
        // The share action is set up only when feed is non-null.
        feed?.let { feed ->
            detailModel.shareFeed(feed, WechatShareAction(feed, this))
        }
        // Records a page view. The mode is "single" only when scrollTarget holds 1, and "double"
        // otherwise, including when scrollTarget is null. If buildFeedBundle returns null, the
        // extras are skipped and null is passed.
        EventTracker.trackWithExtra(
            "PHOTO_DETAIL", "774995", commentViewModel.itemId,

            FeedReporter.buildFeedBundle(
                feed,
                if (detailModel.feedListModel?.scrollTarget?.value == 1) "single" else "double"
            )?.apply {
                putString(
                    "enter_type",
                    if (detailModel.isRollTriggered) "roll" else "click"
                )
                putBoolean("is_comment_click", detailModel.isCommentClick)
                putString(
                    "page_source",
                    detailModel.pageSource
                )
            }
        )


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupBottomBinding()
        observeViewModels()
        observePlayerState()
        setupBottomCallbacks()
        // The top padding keeps the first item below the status bar plus the DensityUtils.dpToPx offset.
        requireView().findViewById<RecyclerView>(R.id.imageRecyclerView).setPadding(
            0,
            DisplayUtils.getStatusBarHeight(requireContext()) + DensityUtils.dpToPx(
                requireView().findViewById<RecyclerView>(R.id.imageRecyclerView).context,
                5
            ), 0, 0
        )
    }

    /**
     * Each call adds another CommentSpaceLayoutListener, so calling it twice makes both listeners
     * react to every layout change.
     */
    fun addLayoutListener() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.imageRecyclerView)
        recyclerView.addOnLayoutChangeListener(CommentSpaceLayoutListener(this))
    }


    /**
     * Holds the same report fields as the page view in onResume, plus share_type set to 1. Like
     * that call, it returns null when FeedReporter.buildFeedBundle returns null.
     */
    fun buildShareBundle(): Bundle? {
        return FeedReporter.buildFeedBundle(
            feed,
            if (detailModel.feedListModel?.scrollTarget?.value == 1) "single" else "double"
        )?.apply {
            putInt(
                "share_type",
                1
            )

            putBoolean(
                "is_comment_click",
                detailModel.isCommentClick
            )
            putString(
                "page_source",
                detailModel.pageSource
            )
            putString(
                "enter_type",
                if (detailModel.isRollTriggered) "roll" else "click"
            )
        }
    }

    fun buildShareButton(): TrackEvent {
        return TrackEvent(
            "SHARE_BUTTON",
            "2426566",
            buildShareBundle(),
        )
    }


    fun setupRecycler() {

        // 初始化评论ViewModel
        commentViewModel.setReplyTarget(detailModel.itemId)
        // Attaching the tracker to the list lets it report which rows are visible. The immediate
        // check records the rows shown on first display.
        exposureTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView))
        exposureTracker.requestVisibilityCheck()
        // Every handler wraps this fragment, so the controller's row callbacks run fragment logic
        // without holding views of their own.
        imageListController = ImageDetailController(
            reloadAction = ReloadAction(this),
            imageOpenAction = PureImageOpenAction(this),
            likeStateUpdater = LikeStateUpdater(this),
            imageTapHandler = ImageTapHandler(this),
            openUrlHandler = OpenUrlHandler(this),
            likeClickHandler = LikeClickHandler(this),
            replyResultHandler = ReplyResultHandler(this),
            replyClickHandler = ReplyClickHandler(this),
            refreshImageAction = RefreshImageAction(this),
            backPressAction = BackPressAction(this),
            bottomBarToggle = BottomBarToggle(this),
            loginRequiredAction = LoginRequiredAction(this),
            shareAction = ShareAction(this),
            feedId = detailModel.itemId,
            isCommentClick = detailModel.isCommentClick,
            publishDraftHolder = PublishDraftHolder,
            pageSource = detailModel.pageSource,
            hideBottomBarAction = HideBottomViewAction(this)
        )
        // The list gets two scroll listeners, one added before the controller is set and one after
        // the layout settings.
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.imageRecyclerView).apply {
            addOnScrollListener(
                DetailScrollListener(
                    this@ImageDetailFragment,
                )
            )
            setController(imageListController)
            layoutManager = LinearLayoutManager(this.context)
            overScrollMode = View.OVER_SCROLL_NEVER
            setItemAnimator(null)
            addOnScrollListener(DetailScrollStateListener(this@ImageDetailFragment))
        }
    }

    /**
     * 功能：观察播放器状态。
     */
    fun observePlayerState() {
        // Observing with viewLifecycleOwner stops player-state delivery when the view is
        // destroyed, even if the fragment instance survives.
        PlayerStateHolder.playerState().observe(viewLifecycleOwner, PlayerStateObserver(this))
    }

    fun setupBottomCallbacks() {
        val bottomView = requireView().findViewById<DetailBottomView>(R.id.bottomView)
        bottomView.setClickCallback(BottomClickCallback(this))
        detailModel.replyResult.observe(viewLifecycleOwner, ReplyResultObserver(this))
    }

    fun setupBottomBinding() {
        // The draft is cleared before MyCommentObserver is registered in observeViewModels. That
        // observer therefore first receives the empty text.
        commentViewModel.draftText.value = ""
        requireView().findViewById<DetailBottomView>(R.id.bottomView)
            .bindFeed(feed, ShareFeedAction(this))
        requireView().findViewById<CommentImageButton>(R.id.commentLayout)
            .setClick(LoginCheckAction(this))
    }

    fun observeViewModels() {

        // commentLiveData is nullable, and when it is null no observer is attached.
        detailModel.commentLiveData?.observe(
            viewLifecycleOwner, CommentLiveDataObserver(this)
        )
        detailModel.commentOpened.observe(viewLifecycleOwner, CommentOpenedObserver(this))

        commentViewModel.apply {
            comments.observe(viewLifecycleOwner, CommentsObserver(imageListController, this, this@ImageDetailFragment))
            allCount.observe(viewLifecycleOwner, AllCountObserver(imageListController, this, this@ImageDetailFragment))
            hasMoreData.observe(viewLifecycleOwner, HasMoreCommentObserver(imageListController))
            draftText.observe(viewLifecycleOwner, MyCommentObserver(imageListController))
            atList.observe(viewLifecycleOwner, NameIndexObserver(imageListController))
        }
        // The load is requested before the detail observer is registered. LiveData still delivers
        // the latest value once the observer attaches.
        viewModel.loadDetail(commentViewModel.itemId)
        viewModel.detail.observe(viewLifecycleOwner, DetailLoadObserver(this))
        FeedStateManager.getInstance().register(this, CommentStateMapper(this))
    }




    /**
     * Returns null when list is null or index is not below its size. Otherwise, each media entry
     * of type 1 adds its image url to both imageUrls and thumbnailUrls, and nothing is added to a
     * list that is null.
     */
    fun buildStorage(list: List<Feed>?, index: Int): PureImageDataStorage? {
        if (list == null || list.size <= index) return null
        return PureImageDataStorage(
            list[index].itemId
        ).apply {
            list[index].mediaInfoList.forEach {
                if (it.type == 1) {
                    this.imageUrls?.add(it.imageInfo!!.url)
                    this.thumbnailUrls?.add(it.imageInfo?.url ?: "")
                }
            }
        }
    }

    // 根据媒体位置返回其在图片中的序号
    fun getImageIndex(list: List<Feed>?, index: Int, position: Int): Int {
        // The result counts type 1 entries from the start up to and including position, minus one.
        // For types [1, 2, 1, 1] and position 2, the count reaches 2 at index 2, so 1 is returned.
        // A negative index gives 0, while a null list or an index outside the list gives -1.
        var imageIndex = -1
        if (index < 0) return 0
        if (list != null && list.size > index) {
            list[index].mediaInfoList.forEachIndexed { i, mediaInfo ->
                if (mediaInfo.type == 1) {
                    imageIndex++
                }
                if (i >= position) {
                    return imageIndex
                }
            }
        }

        return imageIndex
    }

    fun preloadImages(feed: Feed) {
        // Glide is scoped to this fragment, so the preload requests follow its lifecycle. Only
        // type 1 entries are loaded into the cache.
        feed.mediaInfoList.forEach {
            if (it.type == 1) {
                Glide.with(this@ImageDetailFragment).load(it.imageInfo?.url).preload()
            }
        }
    }


    fun handleTouchEvent(event: MotionEvent) {
        // The coroutine runs on the main dispatcher and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { doubleClickAnim(event) }

    }

    /**
     * Only the state stored under the current item's id is forwarded. Null data, or data without
     * that key, changes nothing.
     */
    override fun onFeedStateChanged(data: FeedStateResult?) {
        data?.states?.get(commentViewModel.itemId)?.let {
            viewModel.updateAuthorList(it)

        }
    }

    companion object
}
