/*
 * Hosts a scrollable feed list whose rows, visibility states and paging come from a view model,
 * and forwards taps, likes and share actions to it. The view is inflated in onCreateView, then
 * onViewCreated starts the first load and pads the container; setupFeedList and observeState are
 * public and must run after the view exists, because they touch mainList, refreshLayout and
 * errorContainer. Both bind view-model live data to observer objects. The activity-scoped view
 * model is shared with other screens, and its feedDot flag marks a pending refresh that the reload
 * methods clear. Scrolling to near the end loads another page and warms the video and image caches
 * for the new items.
 */
package app.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.FeedActions
import app.base.log.ShareLogModel
import app.feed.report.FeedReporter
import app.garnebex.MainCommonViewModel
import app.tracking.ExposureTracker
import app.utils.DensityUtils
import app.utils.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher
import com.kwai.video.ksvodplayerkit.prefetcher.NomalPrefetchModel
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.profile.ProfileActivity
import kotlinx.android.synthetic.main.fragment_feed_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class BaseFeedListFragment : Fragment() {
    /**
     * Holds the delayed impression job from the latest onResume so that onPause can cancel it.
     */
    private var loadJob: Job? = null
    /**
     * Read only in setupFeedList and passed to the controller, so a new value must be set before
     * that call.
     */
    var spanWidth: Float = 108f
    var refreshing = false

    /**
     * Scoped to this fragment, while activityViewModel below is shared by every fragment of the
     * same activity.
     */
    val viewModel: FeedListViewModel by viewModels()
    abstract val pagePath: String
    private val activityViewModel: MainCommonViewModel by activityViewModels()
    private val impressionTracker = ExposureTracker()
    /**
     * Added to mainList's tree observer in onViewCreated and removed in onDestroyView, so both
     * calls must use this same instance.
     */
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = FeedListLayoutListener(this)
    /**
     * Runs first in resetFeed and refreshFeed, before the load starts.
     */
    var onRefreshCallback: () -> Unit = {}

    /**
     * The default toggles the like through FeedActions and tags it with pagePath. The controller
     * captures this value when it is built, so a replacement must be assigned before
     * setupFeedList.
     */
    var itemActionHandler: (Feed, Boolean) -> Unit = { feed, isLike ->
        FeedActions.toggleLike(viewModel, feed, isLike, pagePath = pagePath)
    }

    open fun isHeaderHidden(): Boolean = false
    /**
     * Converts 16 dp to pixels, and onViewCreated uses the result as the container's top padding.
     * It calls requireContext, so it throws when the fragment is not attached.
     */
    open fun getTopPadding(): Int = DensityUtils.dpToPx(requireContext(), 16)

    /**
     * Called last in setupFeedList, after every field and observer is set, so subclasses receive a
     * fully set-up controller.
     */
    open fun onControllerReady(controller: FeedListController) {}


    /**
     * Loads with argument 0, which is the same call onViewCreated makes, while refreshFeed passes
     * 1. Both clear the shared feedDot flag.
     */
    fun resetFeed() {
        onRefreshCallback?.invoke()
        viewModel.loadFeed(0)
        activityViewModel.feedDot.value = false
    }

    fun setupFeedList() {
        val controller = FeedListController(
            lifecycleOwner = viewLifecycleOwner,
            spanWidth = spanWidth,
            pagePath = pagePath,
            onLikeClicked = itemActionHandler,
            onAvatarClicked = { feed ->
                ProfileActivity.start(feed.author.userId, viewModel.getTabId(), viewModel.getTabName())
            },
            onShareClicked = { feed ->
                activity?.let { fragmentActivity ->
                    viewModel.showMoreDialog(
                        fragmentActivity.supportFragmentManager,
                        fragmentActivity,
                        feed,
                        isStatusNormal = feed.status == 0,
                        shareLog = buildShareData(feed)
                    )
                }
            },
            fragmentManager = childFragmentManager,
            feedHeaderHidden = isHeaderHidden(),
            onItemClicked = { itemId ->
                viewModel.curfeeds.value?.firstOrNull { it.itemId == itemId }
                    ?.let { viewModel.openFeed(it) }
            },
            enablePausePlayback = true
        )
        controller.apply {
            tabId = viewModel.getTabId()
            tabName = viewModel.getTabName()
        }
        impressionTracker.limit = 99
        impressionTracker.attach(mainList)
        mainList.setController(controller)
        mainList.apply {
            itemAnimator = DefaultItemAnimator()
            controller.viewWidth = width
            controller.setFilterDuplicates(true)
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        viewModel.tabDot.observe(this, TagStickerHelper(this))
        viewModel.showBlackListDialog.observe(this, About(this))


        // Copies activity into a local val so the smart cast to non-null holds for the dialog
        // observers below. If the fragment is detached, none of these list observers are
        // registered.
        val activity = activity
        if (activity != null) {
            mainList.addOnScrollListener(FeedListScrollListener(this, controller))
            viewModel.curfeeds.observe(this, CurfeedsObserver(this, controller))
            viewModel.loadingState.observe(this, LoadingStateObserver(this, controller))
            viewModel.hasMore.observe(this, Refresh(this, controller))
            viewModel.displayEmpty.observe(this, Share(this, controller))
            viewModel.showFollowDialog.observe(this, ShowFollowDialog(activity, this, controller))

            viewModel.showUnsubscribeDialog.observe(this, ShowFollowDialog2(activity, this, controller))

            viewModel.hasvisibled.observe(this, TagLikeHelper(this, controller))
        }

        onControllerReady(controller)
    }

    fun observeState() {
        viewModel.loading.observe(this, RefreshingObserver(this))
        activityViewModel.feedDot.observe(this, ZanViewModelObserver(this))
        activityViewModel.tabDot.observe(this, AuthorObserver(this))
        activityViewModel.feedRefresh.observe(this, FeedRefreshObserver(this))
        activityViewModel.exploreRefresh.observe(this, ExploreRefreshObserver(this))
        // Pull-to-refresh is handled by the DotViewModelObserver instance, and the error view's
        // retry button goes straight to refreshFeed.
        refreshLayout.setOnRefreshListener(DotViewModelObserver(this))
        errorContainer.setTryAgain { refreshFeed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets ARouter inject routed fields before any view or observer uses them.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_feed_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Waits one second, then tracks impressions only if the job is still active and the
        // fragment is still resumed. onPause cancels the job, so a pause within that second skips
        // tracking.
        loadJob = MainScope().launch {
            delay(1000)
            if (isActive && isResumed) {
                impressionTracker.track()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        loadJob?.cancel()
        // Stops the tracker along with the pending job, so impressions are not counted while
        // paused.
        impressionTracker.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        feedlistFrameLayout.isNestedScrollingEnabled = true

        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewModel.loadFeed(0)
        // Observes with viewLifecycleOwner, so this observer is dropped when the view is
        // destroyed.
        viewModel.isVisible.observe(viewLifecycleOwner, HandleFeedResponse(this))
        val currentLayoutParams = feedListContainer
        currentLayoutParams?.setPadding(
            0,
            getTopPadding(),
            0,
            0
        )


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls are used because the synthetic view can already be null here, and removing
        // the listener keeps it from firing on a torn-down list.
        mainList?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        mainList?.a()
        mainList?.layoutManager = null
    }

    /**
     * Share log data; only the follow feed page reports it.
     */
    fun buildShareData(feed: Feed): ShareLogModel? {
        // Any page other than the follow path gets null here, and the function returns null with
        // no share log. Only that one path supplies the id.
        val shareId = when (pagePath) {
            "/app/main/content/feed/follow" -> "2426565"
            else -> null
        } ?: return null
        // Media type 1 maps to share type 1, and every other value, such as 2 or 0, maps to 2.
        val shareType = when (feed.mediaType) {
            1 -> 1
            else -> 2
        }
        // If FeedReporter returns no bundle, the log is still built with a null map. rec_info is
        // added only when the feed carries one.
        val shareDataMap = FeedReporter.buildFeedBundle(feed)?.apply {
            putInt("share_type", shareType)
            feed.recInfo?.let { putString("rec_info", it) }
        }
        return ShareLogModel("SHARE_BUTTON", shareId, shareDataMap)
    }

    /**
     * 处理列表的加载事件
     *
     */
    open fun renderState(state: FeedListState?, controller: FeedListController, activity: FragmentActivity) {
        // A null state or any state not listed leaves the views exactly as they are.
        when (state) {
            FeedListState.NORMAL -> {
                // 组件显示
                controller.networkError = false
                errorContainer.setVisibility(View.GONE)
                mainList.setVisibility(View.VISIBLE)
                emptyImage.setVisibility(View.GONE)
            }

            FeedListState.EMPTY -> {
                controller.networkError = false
                // 显示空界面
                mainList.setVisibility(View.GONE)
                errorContainer.setVisibility(View.GONE)
                emptyImage.setVisibility(View.VISIBLE)

            }

            FeedListState.ERROR -> {
                controller.networkError = true

                // Turns a failed load into an error screen only when nothing is shown yet. If
                // items are already loaded, the list stays visible and only a toast appears.
                if (viewModel.curfeeds.value.isNullOrEmpty()) {
                    // 如果没有任何数据
                    errorContainer.setVisibility(View.VISIBLE)
                    mainList.setVisibility(View.GONE)
                    emptyImage.setVisibility(View.GONE)
                } else {

                    ToastUtils.show(
                        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
                    )
                }
            }

            else -> {}
        }
    }
    fun refreshIfPending() {
        // Refreshes only when the shared flag is exactly true. A value that is null or false does
        // nothing.
        if (activityViewModel.feedDot.value == true) {
            refreshFeed()
        }
    }

    open fun refreshFeed() {
        onRefreshCallback?.invoke()
        viewModel.loadFeed(1)
        activityViewModel.feedDot.value = false
    }

    /**
     * 处理预加载
     * @param scrollState RecyclerView scroll state
     * @param lm layout manager of the list
     */
    open fun prefetchOnScroll(scrollState: Int, lm: QuickScrollLinearLayoutManager) {
        // Scroll state 0 is RecyclerView's idle state, so the check runs only once scrolling
        // stops.
        if (scrollState == 0) {
            if (viewModel.isEnd.value == true) {
                return
            }
            val currentList = viewModel.curfeeds.value ?: return
            // With 20 loaded items, a page size of 10 and more pages left, the limit is 20 - 10/2
            // = 15, so the last visible index must be 16 or higher. Integer division drops the
            // half of an odd page size.
            val dragLoadingThreshold = if (viewModel.hasMore.value == true) viewModel.getPageSize() else 0
            val shouldPrefetch = lm.findLastVisibleItemPosition() >
                    currentList.size - dragLoadingThreshold / 2 ||
                    (lm.findLastCompletelyVisibleItemPosition() > 0 &&
                            lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1)

            // Even when the last item is fully visible, nothing loads unless hasMore is true.
            if (shouldPrefetch && viewModel.hasMore.value == true) {
                // Load the next page when scrolling stops and preload its media
                viewModel.loadFeed(2) { feeds ->
                    feeds.forEach { feed ->
                        if (feed.mediaType == 2) {
                            // For type-2 feeds, queues the first media entry's video URL and cache
                            // key with the player prefetcher.
                            KSPrefetcher.getInstance().addTask(
                                NomalPrefetchModel(
                                    feed.mediaInfos[0].video?.url,
                                    feed.mediaInfos[0].cacheKey, 0
                                )
                            )
                        }
                        // 预加载封面
                        if ((feed.images.size) != 0) {
                            val url = feed.images[0].url
                            // Warms Glide's cache with the first image only, using this fragment
                            // as the request's lifecycle.
                            Glide.with(this).load(url).preload()
                        }
                    }
                }
            }
        }
    }


}
