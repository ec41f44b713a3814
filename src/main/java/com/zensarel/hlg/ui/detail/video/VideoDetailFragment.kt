/*
 * Shows one video post on a detail page: the post is loaded from the fragment arguments, then the
 * player, progress bar, bottom bar, comment input, author row and one-time guide overlays are set
 * up from onViewCreated. Playback state travels through videoViewModel's LiveData (playerState,
 * progress, duration, bufferProgress), which initPlayer hands to the player and observeViewModels
 * reads back to redraw the time and play button. Pause requests and the overlay state go through
 * the controller from getPlayerController. When the view pauses, the post's progress and play
 * state are saved to detailViewModel, a leave event is reported and the player is released;
 * prepareVideo restores those values when the same item is set up again. Guides are added to one
 * container and taken down by pause, swipe, slide or player events, with their shown flags kept in
 * GlobalMmkvHolder or GuideState.
 */
package com.zensarel.hlg.ui.detail.video

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.garnebex.DetailGuideView
import com.zensarel.hlg.ui.components.garnebex.ScreenGuideView
import com.zensarel.hlg.ui.components.detail.MultiListVideoGuideView
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import com.zensarel.hlg.ui.detail.DetailBaseFragment
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.base.log.ShareLogModel
import app.share.ShareBreatheModel
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.ProfileActivity

import app.media.GlobalMmkvHolder
import app.media.GuideState
import app.base.event.EventBus
import app.media.store.state.FeedStateResult
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.detail.PlayerStateViewModel
import app.detail.checkFeedState
import app.detail.currentFeedId
import app.detail.currentIndex
import app.detail.detailSource
import app.detail.feedListModel
import app.detail.guideType
import app.detail.isMultiColumn
import app.detail.isRollEnter
import app.detail.parentFeedModel
import app.detail.pauseEvent
import app.detail.pausePlayerEvent
import app.detail.scrollState
import app.detail.showDivider
import app.detail.swipeEvent
import app.detail.columnCount
import app.detail.playerEvent
import app.detail.commentClickEvent
import app.detail.slideEvent
import app.detail.video.FeedViewModelFactoryProvider
import app.player.PlayerParams
import app.detail.ui.FeedItemDetailViewModel
import app.detail.ui.DetailCommonViewModel
import app.detail.video.DetailViewModel
import app.detail.guide.VideoDetailAnalytics
import app.detail.guide.DetailGestureListener
import app.detail.guide.ProgressObserver
import app.detail.video.OverlayStateObserver
import app.detail.video.FeedStateTransform
import app.util.DateFormatter
import app.util.ViewUtils
import app.image.loadAvatar

import kotlinx.android.synthetic.main.fragment_video_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import com.zensarel.hlg.ui.components.feed.ChargeImageView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable

import org.rekotlin.StoreSubscriber

import org.jetbrains.anko.dip

/**
 * As a StoreSubscriber it receives FeedStateResult values in newState, which pushes this post's
 * like state into itemDetailViewModel.
 */
@Route(path = "/app/detail/video")
class VideoDetailFragment : DetailBaseFragment(), StoreSubscriber<FeedStateResult?> {

    /**
     * Null until showMultiListGuide runs after the container attaches, which is why the remove
     * path passes it as nullable.
     */
    private var multiListGuide: MultiListVideoGuideView? = null
    /**
     * Written from an IO coroutine in registerNetworkCallback and read on the main thread in
     * releaseNetworkCallback; null whenever nothing is registered.
     */
    @Volatile
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Set by registerNetworkCallback and used again only to unregister the callback.
     */
    private var connectivityManager: ConnectivityManager? = null
    var isActive: Boolean = false
    /**
     * Set to wall-clock milliseconds when a seek state arrives, and to a MotionEvent's eventTime
     * (uptime-based milliseconds) on a double tap.
     */
    var startTime: Long = 0
    /**
     * True while the player controller's state is 0; kept up to date by the state observer in
     * observeViewModels.
     */
    private var autoPlay: Boolean = false
    /**
     * Last progress value seen, so duration and buffer updates can redraw the time without waiting
     * for a new progress emission.
     */
    private var progress: Int = 0
    /**
     * Set once the channel guide is added; onResume removes the guide whenever this flag is true.
     */
    private var channelGuideShown = false
    /**
     * Set once the screen guide is added; onResume removes the guide whenever this flag is true.
     */
    private var screenGuideShown = false
    /**
     * The R.id.container view that hosts every guide overlay; assigned first in onViewCreated
     * because all guide methods add to or search it.
     */
    private lateinit var garnebexContainer: ViewGroup
    /**
     * Initialised only when showScreenGuide's conditions hold; removeScreenGuide checks for the
     * guide's view id in the container before reading it.
     */
    private lateinit var screenGuide: ScreenGuideView
    /**
     * Initialised only when showChannelGuide's conditions hold; removeChannelGuide checks for the
     * guide's view id before reading it.
     */
    private lateinit var channelGuide: DetailGuideView
    /**
     * Starts true, is reset from the active network at registration, then follows onAvailable and
     * onLost.
     */
    private var hasNetwork: Boolean = true
    /** Set once the play-end event of this post is reported. */
    var playEndReported = false

    /**
     * This fragment's own player model, built through FeedViewModelFactoryProvider;
     * getPlayerController falls back to it.
     */
    val videoViewModel by viewModels<DetailViewModel>(factoryProducer = FeedViewModelFactoryProvider(this))
    /**
     * Loads the post detail by item id; every detail emission rebinds the author row.
     */
    val itemDetailViewModel by viewModels<FeedItemDetailViewModel>()
    /** The detail page's shared comment state (draft, comment limit), as the image post page has it. */
    val commonViewModel: DetailCommonViewModel by activityViewModels()
    /** The page's event reports (`app.detail.guide.AuthorClickListener` reads them here). */
    val analytics by lazy { VideoDetailAnalytics(this) }

    /**
     * loadFeedFromArguments runs before inflation, ahead of onViewCreated, whose setup reads feed
     * with !! in several places.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadFeedFromArguments()
        return inflater.inflate(R.layout.fragment_video_detail, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any guide method, since each of them adds views to or searches this
        // container.
        garnebexContainer = view.findViewById<ViewGroup>(R.id.container)
        showDetailGuide()
        observeDetailData()
        observeViewModels()
        initTouchHandling()
        setupCommentButtons()
        // Calls prepareVideo, so the player is set up here with any saved progress and state for
        // this item.
        initPlayerListeners()
        bindFeedData()
        // Registration runs on IO; the channel guide is shown afterwards on Main, so it appears
        // only after registration has returned.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            registerNetworkCallback()
            try {
                withContext(Dispatchers.Main) {
                    showChannelGuide()
                }
            } catch (e: CancellationException) {
                // The view went away while registering: release the callback on Main.
                withContext(NonCancellable + Dispatchers.Main) { releaseNetworkCallback() }
                // Rethrown so the coroutine still finishes as cancelled after the callback is
                // released.
                throw e
            }
        }
        setupCommentInput()
        observeEvents()
        observeCommentState()
        showScreenGuide()
        // Each change of the comment total requests the post detail again.
        commentViewModel.totalCount.observe(viewLifecycleOwner) {
            loadFeedDetail()
        }
        // Also rebinds the author row before the divider is set.
        setupDividerVisibility()
    }

    override fun onPause() {
        super.onPause()
        // Puts this fragment's own model in state 1, the value pausePlayerEvent posts to pause,
        // and resets its progress. The view lifecycle's ON_PAUSE observer from initPlayerListeners
        // is dispatched before this method, so it has already saved the progress.
        videoViewModel.state.value = 1
        videoViewModel.progress.value = 0
        timber.log.Timber.w("video detail pause ${feed!!.itemId} ${detailViewModel.videoItemId} ${detailViewModel.position}")
    }

    override fun onResume() {
        super.onResume()
        // Each guide is removed on a later main-thread turn whenever its shown flag is set.
        if (screenGuideShown) {
            MainScope().launch {
                removeScreenGuide()
            }
        }
        if (channelGuideShown) {
            MainScope().launch {
                removeChannelGuide()
            }
        }
        bindAuthorAvatar()
        // "single" when the list shows one column, "double" otherwise, including when there is no
        // list model or no column value.
        val type = if (detailModel.feedListModel()?.columnCount()?.value == 1) "single" else "double"
        feed?.let { current ->
            detailModel.checkFeedState(current) {
                loadFeedDetail()
            }
        }

        // Page-view report: the feed bundle with column type, plus enter type, comment-click flag
        // and page source; feed must be non-null here.
        EventTracker.trackWithExtra(
            "VIDEO_DETAIL",
            "781428",
            feed!!.itemId,
            FeedReporter.buildFeedBundle(feed!!, type)?.apply {
                putString("enter_type", if (detailModel.isRollEnter()) "roll" else "click")
                putBoolean("is_comment_click", detailModel.isCommentClick())
                putString("page_source", detailModel.pageSource)
            }
        )
        // Prefetching runs off the main thread and is tied to the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            prefetchNearbyVideos()
        }
    }

    /**
     * Undoes what the view setup started: the player, the network callback and the EventBus
     * subscription made in observeViewModels.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        detailVideo?.releasePlayer()
        releaseNetworkCallback()
        EventBus.get().unsubscribe(this)
    }

    /**
     * Clearing the field afterwards means a second call, from the cancellation path or
     * onDestroyView, does nothing.
     */
    private fun releaseNetworkCallback() {
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    private fun showScreenGuide() {
        // Shown only when guideType is 3, the page came fromGarnebex and the stored flag is still
        // true; the flag is cleared right after showing, so later pages skip the guide.
        if (detailModel.guideType(feed) == 3 && fromGarnebex &&
            GlobalMmkvHolder.mmkv.getBoolean("show_screen_guide", true)
        ) {
            screenGuide = ScreenGuideView(requireActivity())
            garnebexContainer.addView(
                screenGuide,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            screenGuideShown = true
            screenGuide.setCompletionCallback {
                removeScreenGuide()
            }
            // The fixed id is how removeScreenGuide finds out whether the guide is still in the
            // container.
            screenGuide.id = 2131296804
            GlobalMmkvHolder.mmkv.putBoolean("show_screen_guide", false)
            // Any parent player event, detail event, pause or swipe takes the guide down.
            detailModel.parentFeedModel()?.playerEvent()?.observe(viewLifecycleOwner) {
                removeScreenGuide()
            }
            detailViewModel.events.observe(viewLifecycleOwner) {
                removeScreenGuide()
            }
            detailModel.pauseEvent().observe(viewLifecycleOwner) {
                removeScreenGuide()
            }
            detailModel.swipeEvent().observe(viewLifecycleOwner) {
                removeScreenGuide()
            }
        }
    }

    private fun removeScreenGuide() {
        // Removes the view only if the guide's id is still found, so the many observers that call
        // this do nothing after the first removal.
        if (garnebexContainer.findViewById<View>(2131296804) != null) {
            garnebexContainer.removeView(screenGuide)
        }
        GlobalMmkvHolder.mmkv.putBoolean("show_screen_guide", false)
    }

    private fun removeChannelGuide() {
        // Same id check as the screen guide: repeated calls remove the view at most once.
        if (garnebexContainer.findViewById<View>(2131296800) != null) {
            garnebexContainer.removeView(channelGuide)
        }
    }

    private fun removeMultiListGuide() {
        // Only removes when the multi-column guide's id is present, so calls made before it
        // exists, or after removal, do nothing.
        if (garnebexContainer.findViewById<View>(2131296803) != null) {
            garnebexContainer.removeView(multiListGuide)
        }
    }

    private fun showDetailGuide() {
        detailModel.parentFeedModel()?.playerEvent()?.observe(viewLifecycleOwner) {
            removeMultiListGuide()
        }

        // Shown only on the first multi-column visit with the app config enabled; the stored flag
        // is cleared either way, so a first visit with the config off also uses the guide up.
        if (detailModel.isMultiColumn() && GlobalMmkvHolder.mmkv.getBoolean("multi_column_first", true)) {
            if (MainAppLike.appConfig().getBoolean("hlg_detailGuideStatus", true)) {
                // Deferred until the container is attached, because showMultiListGuide looks up
                // its scrolling parent.
                garnebexContainer.doOnAttach {
                    showMultiListGuide()
                }
            }
            // Only shown on the first visit
            GlobalMmkvHolder.mmkv.putBoolean("multi_column_first", false)
        }
    }

    private fun showMultiListGuide() {
        multiListGuide = MultiListVideoGuideView(requireActivity())
        garnebexContainer.addView(
            multiListGuide,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The cast throws if findScrollParent returns null or a non-ViewGroup, so this relies on
        // the container being attached inside a scrolling parent.
        multiListGuide?.setScrollObjectView(ViewUtils.findScrollParent(garnebexContainer) as ViewGroup)
        multiListGuide?.id = 2131296803
    }

    private fun showChannelGuide() {
        detailModel.parentFeedModel()?.playerEvent()?.observe(viewLifecycleOwner) {
            removeChannelGuide()
        }
        // Shown only when GuideState still asks for it and guideType is 1; GuideState is marked at
        // once so later pages skip it.
        if (GuideState.needShowChannelGuide() && detailModel.guideType(feed) == 1) {
            channelGuide = DetailGuideView(requireActivity())
            channelGuide.setCompletionCallback {
                removeChannelGuide()
            }
            garnebexContainer.addView(
                channelGuide,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            channelGuideShown = true
            GuideState.setChannelGuideShown()
            channelGuide.id = 2131296800
            detailModel.pauseEvent().observe(viewLifecycleOwner) {
                removeChannelGuide()
            }
            detailModel.swipeEvent().observe(viewLifecycleOwner) {
                removeChannelGuide()
            }
        }
    }

    private fun registerNetworkCallback() {
        // Runs on an IO dispatcher; the callback only toggles hasNetwork.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                hasNetwork = true
            }

            override fun onLost(network: Network) {
                hasNetwork = false
            }
        }
        val request = NetworkRequest.Builder().build()
        connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.registerNetworkCallback(request, callback)
        // Stored after registering so releaseNetworkCallback can unregister this exact object.
        networkCallback = callback
        // Seeds the flag from the active network's connection state; false when there is no
        // manager or no active network.
        hasNetwork = connectivityManager?.activeNetworkInfo?.isConnected ?: false
        timber.log.Timber.tag("FeedVideoBasePlayer").d("init has net $hasNetwork")
    }

    private fun observeCommentState() {
        // Every change of the comment total reloads the post detail.
        commentViewModel.totalCount.observe(viewLifecycleOwner) {
            loadFeedDetail()
        }
    }

    private fun observeEvents() {
        // A follow refresh rebinds the avatar and follow button.
        feedViewModel.followRefresh.observe(viewLifecycleOwner) {
            bindAuthorAvatar()
        }
    }

    private fun prefetchNearbyVideos() {
        // Clears all queued prefetch tasks and queues the posts two to four places after the
        // current one. Example: current index 5 in a list of 8 gives the range 7..7; in a list of
        // 20 it gives 7..9; if current + 2 passes the last index the range is empty.
        KSPrefetcher.getInstance().removeAll()
        for (index in (detailModel.currentIndex() + 2)..kotlin.math.min(
            detailModel.feedList().size - 1,
            detailModel.currentIndex() + 4
        )) {
            // Assumes every post in range has at least one media entry; a null videoInfo or url is
            // skipped.
            val video = detailModel.feedList()[index].mediaInfoList[0].videoInfo
            video?.url?.let { url ->
                // Local file paths are not prefetched
                if (!url.startsWith("/")) {
                    KSPrefetcher.getInstance().addTask(
                        NomalPrefetchModel(
                            url,
                            video.url, 0
                        )
                    )
                }
                timber.log.Timber.tag("hlg player preload $index $url")
            }
        }
    }

    private fun bindAuthorAvatar() {
        var position: Int? = null
        // Loads the author's avatar, makes it open the profile, and binds the follow button with
        // this post's index in the feed list: null when there is no list, -1 when the post is not
        // in it.
        garneBexAvatar?.let { avatar ->
            avatar.loadAvatar(feed?.author?.oriAvatar?.url)
        }
        garneBexAvatar.setOnClickListener {
            openAuthorProfile()
        }
        detailModel.feedListModel()?.feeds?.value?.let {
            position = it.indexOf(feed)
        }
        feed?.author?.userId?.let {
            followButton.bind(it, pos = position)
            // For logged-out users the follow callback is replaced with one that does nothing.
            if (!UserManager.isLoggedIn()) {
                followButton.followCallback = { }
            }
        }
    }

    private fun observeDetailData() {
        // Starts a detail load, then rebinds the author row on each result.
        loadFeedDetail()
        itemDetailViewModel.getDetail().observe(viewLifecycleOwner) {
            bindAuthorAvatar()
        }
    }

    fun loadFeedDetail() {
        // Requires feed to be set; the detail is requested by its item id.
        itemDetailViewModel.loadDetail(feed!!.itemId)
    }

    private fun observeViewModels() {
        // Caches progress and redraws the time against the last known duration, 0 before any
        // duration arrives.
        videoViewModel.progress.observe(viewLifecycleOwner) { current ->
            progress = current
            updateProgress(videoViewModel.duration.value ?: 0, current)
        }
        videoViewModel.progress.observe(viewLifecycleOwner, ProgressObserver(this))
        videoViewModel.duration.observe(viewLifecycleOwner) { totalTime ->
            if (totalTime > 0) {
                updateProgress(totalTime, progress)
            }
        }
        // The play button is hidden only while the player reports START.
        videoViewModel.playerState.observe(viewLifecycleOwner) { state ->
            detailPlay.visibility =
                if (state == FeedVideoBasePlayer.PlayState.START) View.GONE else View.VISIBLE
        }
        detailModel.pausePlayerEvent().observe(viewLifecycleOwner) {
            // Posts state 1 only if the controller is not already in it and the player has not
            // been released.
            if (getPlayerController().state.value != 1 && !detailVideo.isPlayerReleased) {
                getPlayerController().state.postValue(1)
            }
        }
        videoViewModel.bufferProgress.observe(viewLifecycleOwner) {
            updateProgress(videoViewModel.duration.value ?: 0, progress)
        }
        // Mirrors whether the controller is in state 0 into the autoPlay field.
        getPlayerController().state.observe(viewLifecycleOwner) { state ->
            autoPlay = state == 0
        }
        // The overlay state moves the bottom bar, time, play button and progress bar (state 2: the bar takes drags).
        getPlayerController().state.observe(viewLifecycleOwner, OverlayStateObserver<Int>(this))
        // Each seek state restarts the startTime clock.
        videoViewModel.seekState.observe(viewLifecycleOwner) {
            startTime = System.currentTimeMillis()
        }
        // Undone by the unsubscribe in onDestroyView.
        EventBus.get().subscribe(this, FeedStateTransform(this))
    }

    /**
     * Compares the list's current feed id with this post's item id.
     */
    fun isCurrentFeedPlaying(): Boolean =
        detailModel.currentFeedId() == feed?.itemId

    fun updateProgress(totalTime: Int, progress: Int) {
        // Sets the bar's max to the duration and shows the time left. Example: totalTime 90000 and
        // progress 30000 put formatDuration(60000) in detailTime.
        progressContainer.setMax(totalTime)
        val total = DateFormatter.formatDuration(totalTime.toLong())
        val cur = DateFormatter.formatDuration(progress.toLong())
        val last = DateFormatter.formatDuration(totalTime.toLong() - progress.toLong())
        val spannable = SpannableString("$cur/$total")
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.light_grey)),
            cur.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        detailTime.text = last
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchHandling() {
        // A double tap records the tap time through handleTouch; a confirmed single tap toggles
        // playback.
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    handleTouch(e)
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    videoViewModel.togglePlayerState()
                    return true
                }
            }
        )

        // The page's gestures on the video (app.detail.guide.DetailGestureListener): a tap also shows or hides the
        // player's controls (overlay state 2, where the progress bar takes drags), a double tap likes, a long press
        // opens the post's menu (FeedbackDialog).
        val pageGestureDetector = GestureDetector(context, DetailGestureListener(this))
        // Kotlin's or does not short-circuit, so every event reaches both detectors whatever the
        // page detector returns.
        detailVideo.setOnTouchListener { _, event ->
            pageGestureDetector.onTouchEvent(event) or
            gestureDetector.onTouchEvent(event)
        }

        detailPlay.setOnClickListener {
            videoViewModel.togglePlayerState()
        }

        // Both callbacks given to the content layout open the author profile.
        contentLayout?.bind(videoViewModel.feed, fromGarnebex, { openAuthorProfile() }) {
            openAuthorProfile()
        }
    }

    fun handleTouch(event: MotionEvent) {
        // Stores the event's eventTime in startTime on the main thread.
        MainScope().launch {
            startTime = event.eventTime
        }
    }

    override fun newState(result: FeedStateResult?) {
        // A null result is ignored; feed must be non-null here.
        if (result != null) {
            // The like count shows on the bottom bar's like button, which follows the store
            // itself. setCharged is only called when a state exists for this item.
            result.likeStates[feed!!.itemId]?.let { charged ->
                itemDetailViewModel.setCharged(charged)
            }
        }
    }

    private fun setupDividerVisibility() {
        bindAuthorAvatar()
        detailModel.showDivider().observe(viewLifecycleOwner) {
            divider.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Initial divider state from fromGarnebex; showDivider emissions overwrite it.
        divider.visibility = if (!fromGarnebex) View.VISIBLE else View.GONE
    }

    private fun setupCommentInput() {
        // The comment input is hidden for fromGarnebex pages.
        commentInputRecyclerView.visibility = if (fromGarnebex) View.GONE else View.VISIBLE
        val room = commentInputRecyclerView

        // The controller opens the comment dialog from its first callback and reloads the detail
        // from its second; draft text (empty for null) and the @-list from commentViewModel are
        // pushed in as they change.
        val mentionEpoxyController = VideoInputCommentController({
            showCommentDialog()
        }, {
            loadFeedDetail()
        }, true, null)
        commentViewModel.draftText.observe(viewLifecycleOwner) {
            mentionEpoxyController.myComment = it ?: ""
        }
        commentViewModel.atList.observe(viewLifecycleOwner) { atList ->
            mentionEpoxyController.nameIndex = atList
        }
        room.setController(mentionEpoxyController)
    }

    private fun setupCommentButtons() {
        // The bottom bar's like, collect, comment and share buttons follow this post; share opens
        // the post's share sheet with buildShareParams.
        requireView().findViewById<DetailBottomView>(R.id.videoBottomView).bindFeed(feed) {
            showFeedShare()
        }
        // Tapping the comment area or a parent comment-click event both open the comment dialog.
        commentLayout.setClick {
            showCommentDialog()
        }
        detailModel.parentFeedModel()?.commentClickEvent()?.observe(viewLifecycleOwner) {
            showCommentDialog()
        }
        // A slide in the parent list takes down all three guides.
        detailModel.parentFeedModel()?.slideEvent()?.observe(viewLifecycleOwner) {
            removeMultiListGuide()
            removeChannelGuide()
            removeScreenGuide()
        }
        detailModel.parentFeedModel()?.playerEvent()?.observe(viewLifecycleOwner) {
            // A parent player event prepares the player and plays if the list is at rest and the
            // page is resumed.
            playIfVisible()
        }
    }

    /** The page's overlay state (1 normal, 2 the player's controls shown), which a tap on the video toggles. */
    val playerState: PlayerStateViewModel get() = getPlayerController()

    /** The post's share sheet (the bottom bar's share button; the long-press menu's share). */
    fun showFeedShare() {
        // Does nothing when detailModel has no share helper; the single share channel's count
        // falls back to 0 and its enabled state comes from the bottom bar.
        detailModel.shareHelper?.showShareDialog(
            childFragmentManager,
            requireActivity(),
            feed,
            arrayListOf(
                ShareBreatheModel(
                    "wechat",
                    feed?.feedShareModel?.shareCount ?: 0,
                    requireView().findViewById<DetailBottomView>(R.id.videoBottomView).isShareEnabled()
                )
            ),
            true,
            detailModel.shareFromDetail,
            ShareLogModel("SHARE_BUTTON", "2426567", buildShareParams())
        )
    }

    /** The long-press menu may cover the page only while it is resumed and shows the current post. */
    fun isFullScreenAllowed(): Boolean = isResumed && isCurrentFeedPlaying()

    /** A second tap within 300 ms: the like heart at the tap, in the page's animation layer. */
    fun showDoubleTapLike(event: MotionEvent) {
        // Adds a heart at the tap, waits its animation length, then removes it; the removal goes
        // through view?. so a view destroyed meanwhile is skipped.
        MainScope().launch {
            val heart = ChargeImageView(requireContext())
            requireView().findViewById<FrameLayout>(R.id.animLayer).addView(heart, heart.createLikeLayoutParams(event))
            heart.startChargeAnimation()
            delay(heart.getDuration())
            view?.findViewById<FrameLayout>(R.id.animLayer)?.removeView(heart)
        }
    }

    private fun bindFeedData() {
        // Comments on this page are tagged with the detail source.
        commentViewModel.sourceId = detailModel.detailSource()
    }

    private fun buildShareParams(): Bundle? {
        // Uses the same column and enter-type values as the page-view report in onResume, plus
        // share_type 2.
        val type = if (detailModel.feedListModel()?.columnCount()?.value == 1) "single" else "double"
        val enterType = if (detailModel.isRollEnter()) "roll" else "click"
        return FeedReporter.buildFeedBundle(feed, type)?.apply {
            putInt("share_type", 2)
            putBoolean("is_comment_click", detailModel.isCommentClick())
            putString("page_source", detailModel.pageSource)
            putString("enter_type", enterType)
        }
    }

    // Falls back to this fragment's own player model when no controller is provided
    fun getPlayerController(): PlayerStateViewModel =
        detailModel.playerControllerProvider().invoke() ?: videoViewModel

    private fun initPlayerListeners() {
        prepareVideo()
        // Seeking only writes progress into the model; dragging seeks the player itself.
        progressContainer.setOnSeek { time, _ ->
            videoViewModel.progress.value = time
        }
        progressContainer.setOnDrag { time, _ ->
            detailVideo.seekTo(time)
        }
        // autoPlay false lets this play even when the page is not resumed, as long as the list is
        // at rest.
        progressContainer.setRequestToOperate {
            playIfVisible(false, "click")
        }
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The observer removes itself when the view lifecycle is destroyed.
                this@VideoDetailFragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Saves item id, progress and play state so prepareVideo can restore them for this
                // item; a missing state is saved as START. Then the leave event is reported and
                // the player released.
                detailViewModel.setVideoItem(feed!!.itemId, videoViewModel.progress.value ?: 0)
                detailViewModel.playState = videoViewModel.playerState.value ?: FeedVideoBasePlayer.PlayState.START
                reportPlayLeave()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Resuming plays only while the list is at rest (scroll state 0).
                if (detailModel.scrollState().value == 0) {
                    playIfVisible()
                }
            }
        })

        detailModel.scrollState().observe(viewLifecycleOwner) {
            // Playback also starts whenever scrolling comes to rest.
            if (it == 0) {
                playIfVisible()
            }
        }
    }

    fun prepareVideo() {
        // Runs only for an uninitialised player: clears the play state, restores saved progress
        // and state when the saved item id is this post's, then sets up the player. Example:
        // leaving post A at progress 12000 and coming back to A restores 12000; for post B
        // progress is left as it is.
        if (!detailVideo.initialized) {
            videoViewModel.playerState.value = null
            if (feed!!.itemId == detailViewModel.videoItemId) {
                videoViewModel.progress.value = detailViewModel.position
                videoViewModel.playerState.value = detailViewModel.playState
            }
            initPlayer()
        }
    }

    private fun initPlayer() {
        val player: FeedVideoBasePlayer? = detailVideo
        // Uses the first static cover when there is one, else the first cover; requires a first
        // media item with non-null video info.
        if (player != null && !player.initialized) {
            detailVideo?.let { videoPlayer ->
                val cover = feed!!.staticCover?.get(0) ?: feed!!.cover[0]
                val video = feed!!.mediaInfoList[0].videoInfo!!
                // The player gets the model's four LiveData, the same ones observeViewModels
                // reads.
                videoPlayer.setup(
                    cover,
                    video,
                    PlayerParams(
                        videoViewModel.playerState,
                        videoViewModel.progress,
                        videoViewModel.duration,
                        videoViewModel.bufferProgress
                    ),
                    this@VideoDetailFragment
                )
            }
            (detailVideo as FeedVideoBasePlayer?)?.initPlayer(
                if (fromGarnebex) "garnebex" else "inner_feed",
                isCurrentFeedPlaying(),
                feed?.itemId
            )
        }
    }

    private fun reportPlayLeave() {
        // Reports only while the player is not yet released, and releases it either way.
        if (!detailVideo.isPlayerReleased) {
            val type = if (detailModel.feedListModel()?.columnCount()?.value == 1) "single" else "double"
            val bundle = FeedReporter.buildFeedBundle(videoViewModel.feed, type)?.apply {
                putString("play_place", "detail")
                putLong(
                    "play_length",
                    detailVideo.getCurrentPosition() + detailVideo.getPlayCnt() * detailVideo.getDuration()
                )
                putLong("play_duration", detailVideo.getPlayDuration())
                putLong("video_length", detailVideo.getDuration())
                putInt("play_cnt", detailVideo.getPlayCnt())
            }
            EventTracker.trackClick("V_PLAY_LEAVE", "2135750", bundle)
        }
        detailVideo.releasePlayer()
    }

    private fun switchVideo(from: String?) {
        // Starts playback asynchronously with the given source, "click" when null, and hides the
        // bar's loading state.
        detailVideo.startPlayAsync(from ?: "click")
        progressContainer.hideLoading()
    }

    /**
     * The autoPlay parameter shadows the field. Plays only when scroll state is 0 and either the
     * page is resumed or autoPlay is false; a resumed page at rest plays, while a scroll-stop on a
     * page that is not resumed does not.
     */
    fun playIfVisible(autoPlay: Boolean = true, from: String = "click") {
        prepareVideo()
        if (detailModel.scrollState().value == 0 && (isResumed || !autoPlay)) {
            switchVideo(from)
        }
    }

    private fun openAuthorProfile() {
        // Opens the profile only when the post has an author id.
        feed?.author?.userId?.let { ProfileActivity.start(it) }
    }

    companion object {}
}
